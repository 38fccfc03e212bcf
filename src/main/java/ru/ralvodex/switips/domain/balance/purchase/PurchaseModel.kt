/*
 * Contract for registering a purchase manually: callers start a registration with manualRegister
 * and follow its progress through the LCE state stream, while manualRegisterRelay carries
 * registration results.
 */
package ru.ralvodex.switips.domain.balance.purchase

import io.reactivex.Observable
import ru.ralvodex.base.domain.core.model.DummyModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult

/**
 * The binding key for the purchase registration model.
 */
interface PurchaseModel : DummyModel {
  val manualRegisterRelay: Observable<PurchaseRegisterResult>
  fun observeManualRegisterState(): Observable<LceStateGeneric<Unit, Throwable>>
  fun manualRegister(purchase: Purchase)
}
