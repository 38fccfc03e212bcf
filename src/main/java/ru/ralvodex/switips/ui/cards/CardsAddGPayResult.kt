/*
 * A ScreenEvent subtype that carries one AddGPay value as its payload.
 */
package ru.ralvodex.switips.ui.cards

import ru.ralvodex.switips.domain.entities.cards.AddGPay

class CardsAddGPayResult(val addGPay: AddGPay) : ScreenEvent()
