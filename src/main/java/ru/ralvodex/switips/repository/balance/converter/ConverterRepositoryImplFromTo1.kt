/*
 * Used by ConverterRepositoryImpl.fromTo as its switchMap step.
 */
package ru.ralvodex.switips.repository.balance.converter

import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.ralvodex.base.ui.core.util.balanceToDomain
import ru.ralvodex.switips.data.storage.entities.BalanceSM
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo

/**
 * Replaces the default currency pair with the first two balances of the current user.
 */
class ConverterRepositoryImplFromTo1(
  private val repository: ConverterRepositoryImpl
) : Function<ConverterFromTo, Observable<ConverterFromTo>> {

  /**
   * Equality with DEFAULT decides the branch. Only a pair equal to DEFAULT triggers a lookup; any
   * other pair passes through. The lookup takes just the first user id from the live stream and
   * reads that user's stored balances on the io scheduler. It then maps them to domain Balance
   * objects. For example, balances in currencies A, B, C give the pair (A, B).
   */
  override fun apply(fromTo: ConverterFromTo): Observable<ConverterFromTo> {
    return if (fromTo == ConverterFromTo.DEFAULT) {
      repository.authenticationPersistence.getCurrentUserIdLive()
        .take(1L)
        .flatMapSingle(Function { userId: String ->
          repository.balancePersistence.get(userId)
            .subscribeOn(repository.schedulers.io())
        })
        .map { it.map(BalanceSM::balanceToDomain) }
        .flatMap(Function { balances: List<Balance> ->
          if (balances.size < 2)
            // With zero or one balance there is no second currency, so DEFAULT is emitted
            // unchanged.
            Observable.just(ConverterFromTo.DEFAULT)
          else
            Observable.just(ConverterFromTo(balances[0].currency, balances[1].currency))
        }, false, Int.MAX_VALUE)
    } else {
      Observable.just(fromTo)
    }
  }
}
