/*
 * Exposes the stored converter pair and forwards the three updates straight to
 * ConverterPersistence. Reads go through ConverterRepositoryImplFromTo1, which needs the balance,
 * authentication and scheduler fields. That is why those fields are public vals.
 */
package ru.ralvodex.switips.repository.balance.converter

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.data.storage.persistence.BalancePersistence
import ru.ralvodex.switips.data.storage.persistence.ConverterPersistence
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo

class ConverterRepositoryImpl(
  val converterPersistence: ConverterPersistence,
  val balancePersistence: BalancePersistence,
  val authenticationPersistence: AuthenticationPersistence,
  val schedulers: AppSchedulers
) : ConverterRepository {

  /**
   * switchMap drops any balance lookup still running when persistence emits a new pair, so only
   * the newest stored value is resolved.
   */
  override fun fromTo(): Observable<ConverterFromTo> =
    converterPersistence.fromTo().switchMap(ConverterRepositoryImplFromTo1(this))

  /**
   * Returns whatever persistence returns, nullable. Callers must handle a null Completable.
   */
  override fun updateFromTo(fromTo: ConverterFromTo): Completable? =
    converterPersistence.updateFromTo(fromTo)

  override fun updateTo(to: String): Completable? {
    return converterPersistence.updateTo(to)
  }

  override fun updateFrom(from: String): Completable? {
   return converterPersistence.updateFrom(from)
  }

}
