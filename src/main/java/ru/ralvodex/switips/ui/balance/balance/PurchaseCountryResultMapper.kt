/*
 * Wraps the purchase country emitted by a stream into a PurchaseCountryResult for the presenter.
 */
package ru.ralvodex.switips.ui.balance.balance

import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

object PurchaseCountryResultMapper : (PurchaseCountry) -> PurchaseCountryResult {

    override fun invoke(p1: PurchaseCountry): PurchaseCountryResult {
        return PurchaseCountryResult(p1)
    }
}
