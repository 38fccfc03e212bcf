/*
 * ScreenEvent data class holding one PurchaseCountry in its country property.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

data class OpenManualPurchaseRegisterStarted(val country: PurchaseCountry) : ScreenEvent()
