/*
 * A select-package event that keeps an LceStateGeneric with Unit content and Throwable errors.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.select

import ru.ralvodex.base.domain.entities.LceStateGeneric

class SaveCountryStateChange(val state: LceStateGeneric<Unit, Throwable>) : ScreenEvent()
