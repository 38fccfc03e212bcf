/*
 * Wraps the given PurchaseCountry in a new PurchaseCountryResult and returns it typed as Any?,
 * reading nothing else.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

internal object MainPresenterCreateIntents56 : kotlin.jvm.functions.Function1<PurchaseCountry, Any?> {
  override fun invoke(p1: PurchaseCountry) = PurchaseCountryResult(p1)
}
