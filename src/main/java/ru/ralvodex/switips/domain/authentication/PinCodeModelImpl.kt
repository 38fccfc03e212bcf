/*
 * Turns PIN-code requests into repository calls and keeps their progress in one immutable State
 * through the ReactiveModel pipeline. The public methods only schedule a Request. createCommand
 * maps that Request to a repository call and wraps each LCE event from the call in the matching
 * Result. reduce copies that event into its own State field. The observer methods read
 * stateChanges per field, while the store state comes straight from the repository's persistence
 * and bypasses this pipeline.
 */
package ru.ralvodex.switips.domain.authentication

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import authentication.PinCodeStoreState
import authentication.toPinCodeStoreState
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.repository.authentication.PinCodeRepository
import ru.ralvodex.switips.repository.authentication.PinCodeRepositoryImpl

/**
 * Starts from a State with every field null, meaning that kind of operation has not run yet.
 */
class PinCodeModelImpl @Inject constructor(
  schedulers: AppSchedulers,
  val repository: PinCodeRepository
) : ReactiveModel<PinCodeModelImpl.Request, PinCodeModelImpl.State, PinCodeModelImpl.Result>(
  PinCodeModelImpl.State(),
  schedulers
), PinCodeModel {

  sealed class Request {
    data class EnablePinCode(val pinCode: String) : Request()
    data class VerifyPinCode(val pinCode: String) : Request()
    object DisablePinCode : Request()
  }

  sealed class Result {
    data class UpdateEnablePinCodeState(val state: LceStateGeneric<Unit, Throwable>) : Result()
    data class UpdateDisablePinCodeState(val state: LceStateGeneric<Unit, Throwable>) : Result()
    data class UpdateVerifyPinCodeState(val state: LceStateGeneric<Unit, Throwable>) : Result()
  }

  data class State(
    val pinCodeEnableState: LceStateGeneric<Unit, Throwable>? = null,
    val pinCodeVerifyState: LceStateGeneric<Unit, Throwable>? = null,
    val pinCodeDisableState: LceStateGeneric<Unit, Throwable>? = null
  )

  /**
   * The Result constructor passed to toLceEventObservable picks which State field later receives
   * the call's events.
   */
  override fun createCommand(request: Request, state: State): Observable<Result> {
    return when (request) {
      is Request.EnablePinCode -> repository.savePinCode(request.pinCode).toLceEventObservable(Result::UpdateEnablePinCodeState)
      is Request.VerifyPinCode -> repository.verifyPinCode(request.pinCode).toLceEventObservable(Result::UpdateVerifyPinCodeState)
      is Request.DisablePinCode -> repository.disablePinCode().toLceEventObservable(Result::UpdateDisablePinCodeState)
    }
  }

  /**
   * Each Result replaces only its own field, so enable, verify and disable progress never
   * overwrite one another.
   */
  override fun reduce(previousState: State, commandResult: Result): State {
    return when (commandResult) {
      is Result.UpdateEnablePinCodeState -> previousState.copy(pinCodeEnableState = commandResult.state)
      is Result.UpdateDisablePinCodeState -> previousState.copy(pinCodeDisableState = commandResult.state)
      is Result.UpdateVerifyPinCodeState -> previousState.copy(pinCodeVerifyState = commandResult.state)
    }
  }

  /**
   * Null is filtered out before the !!, so it cannot throw. distinctUntilChanged drops repeats
   * caused by other fields changing, such as an enable update re-emitting the same verify state.
   */
  override fun verifyPinCodeState(): Observable<LceStateGeneric<Unit, Throwable>> {
    return stateChanges
        .filter { it.pinCodeVerifyState != null }
        .map { it.pinCodeVerifyState!! }
        .distinctUntilChanged()
  }

  override fun enablePinCodeState(): Observable<LceStateGeneric<Unit, Throwable>> {
    return stateChanges
        .filter { it.pinCodeEnableState != null }
        .map { it.pinCodeEnableState!! }
        .distinctUntilChanged()
  }

  /**
   * Returns nothing; the outcome arrives later through verifyPinCodeState.
   */
  override fun verifyPinCode(pinCode: String) {
    schedule(Request.VerifyPinCode(pinCode))
  }

  override fun observePinCodeStoreState(): Observable<PinCodeStoreState> {
    // Requires the injected repository to be PinCodeRepositoryImpl; any other PinCodeRepository
    // makes this cast throw ClassCastException.
    return (repository as PinCodeRepositoryImpl).pinCodePersistence.pinCodeStoreStateLive.map {
      it.toPinCodeStoreState()
    }
  }

  override fun enablePinCode(pinCode: String) {
    schedule(Request.EnablePinCode(pinCode))
  }

  override fun disablePinCode() {
    schedule(Request.DisablePinCode)
  }
}
