/*
 * Registers a purchase manually and streams the registration results.
 */
package ru.ralvodex.switips.repository.balance.purchase

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult

interface PurchaseRepository {
  /**
   * Emits the result of each manualRegister call.
   */
  val manualRegisterRelay: Observable<PurchaseRegisterResult>
  fun manualRegister(purchase: Purchase): Completable
}
