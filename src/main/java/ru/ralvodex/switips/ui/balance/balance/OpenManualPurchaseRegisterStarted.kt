/*
 * Screen event that carries the PurchaseCountry picked for a manual purchase register.
 */
package ru.ralvodex.switips.ui.balance.balance

import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

data class OpenManualPurchaseRegisterStarted(
    val country: PurchaseCountry
) : ScreenEvent()
