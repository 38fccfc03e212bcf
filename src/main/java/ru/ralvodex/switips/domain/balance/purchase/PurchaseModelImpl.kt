/*
 * Implements manual purchase registration as a request, result and state loop on
 * DummyReactiveModel. manualRegister schedules a ManualRegister request. createCommand turns that
 * request into the repository call, and each LCE event from the call becomes a
 * ManualRegisterStateChange result. reduce stores each result in State, and observers read the
 * stored state back through observeManualRegisterState.
 */
package ru.ralvodex.switips.domain.balance.purchase

import io.reactivex.Observable
import ru.ralvodex.base.ui.core.util.toLceEventObservable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.DummyReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult
import ru.ralvodex.switips.repository.balance.purchase.PurchaseRepository
import javax.inject.Inject

class PurchaseModelImpl @Inject constructor(
  private val repository: PurchaseRepository,
  schedulers: AppSchedulers
): DummyReactiveModel<PurchaseModelImpl.Request, PurchaseModelImpl.State, PurchaseModelImpl.Result>(
    PurchaseModelImpl.State(),
    schedulers
    ),
  PurchaseModel {

  /**
   * manualRegisterState stays null until the first ManualRegisterStateChange is reduced.
   */
  data class State(
    val manualRegisterState: LceStateGeneric<Unit, Throwable>? = null
  )

  sealed class Request {
    data class ManualRegister(val purchase: Purchase) : Request()
  }

  sealed class Result {
    data class ManualRegisterStateChange(
      val state: LceStateGeneric<Unit, Throwable>
    ): Result()
  }

  override fun createCommand(request: Request, state: State): Observable<Result> {
    return when (request) {
      is Request.ManualRegister -> repository.manualRegister(request.purchase)
        .toLceEventObservable { Result.ManualRegisterStateChange(it)  }
    }
  }

  override fun reduce(previousState: State, commandResult: Result): State {
    return when(commandResult) {
      is Result.ManualRegisterStateChange -> previousState.copy(manualRegisterState = commandResult.state)
    }
  }

  override fun observeManualRegisterState(): Observable<LceStateGeneric<Unit, Throwable>> {
    // The null filter makes the following !! safe, and distinctUntilChanged relies on data-class
    // equality, so an identical LCE state is not emitted twice.
    return stateChanges.filter { it.manualRegisterState != null }
      .map { it.manualRegisterState!! }
      .distinctUntilChanged()
  }

  /**
   * This stream comes straight from the repository, not from this model's State.
   */
  override val manualRegisterRelay: Observable<PurchaseRegisterResult> get() {
    return repository.manualRegisterRelay
  }

  override fun manualRegister(purchase: Purchase) {
    schedule(Request.ManualRegister(purchase))
  }
}
