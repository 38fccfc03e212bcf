/*
 * Carries the incoming PurchaseCountry into a new OpenManualPurchaseRegisterStarted, returned
 * typed as Any? with nothing else changed.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

internal object MainPresenterCreateIntents60 : kotlin.jvm.functions.Function1<PurchaseCountry, Any?> {
  override fun invoke(p1: PurchaseCountry) = OpenManualPurchaseRegisterStarted(p1)
}
