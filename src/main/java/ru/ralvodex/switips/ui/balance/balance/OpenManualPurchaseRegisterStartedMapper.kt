/*
 * Wraps a purchase country into an OpenManualPurchaseRegisterStarted result, as a Kotlin function
 * type rather than an Rx Function.
 */
package ru.ralvodex.switips.ui.balance.balance

import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

object OpenManualPurchaseRegisterStartedMapper : (PurchaseCountry) -> OpenManualPurchaseRegisterStarted {

    override fun invoke(p1: PurchaseCountry): OpenManualPurchaseRegisterStarted {
        return OpenManualPurchaseRegisterStarted(p1)
    }
}
