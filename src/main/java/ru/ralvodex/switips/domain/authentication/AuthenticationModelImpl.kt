/*
 * Drives login, sign-up, logout, pin-code authentication and password recovery as a
 * request/result/state loop. Public methods schedule a Request, createCommand turns it into a
 * stream of Result values from repository calls, and reduce copies each Result into one field of
 * the immutable State. The exposed observables read that State through filter and mapper objects
 * kept in sibling files. Recovery depends on call order: the login stored by the send-code step
 * and the code stored by the confirm step are read by later steps, and a successful new-password
 * step clears them.
 */
package ru.ralvodex.switips.domain.authentication

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.toLceEventObservable
import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials
import ru.ralvodex.switips.domain.entities.authentication.SignUpCredentials
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.authentication.AuthenticationRepositoryImpl
import ru.ralvodex.switips.repository.authentication.CityInFilterRepository

/**
 * Reactive model for login, sign-up, logout and three-step password recovery. Requests become
 * result streams in createCommand, and reduce folds each result into State.
 */
class AuthenticationModelImpl constructor(
        private val authRepository: AuthenticationRepository,
        private val cityInFilterRepository: CityInFilterRepository,
        private val schedulers: AppSchedulers
) : ReactiveModel<AuthenticationModelImpl.Request, AuthenticationModelImpl.State, AuthenticationModelImpl.Result>(initialState = AuthenticationModelImpl.State(), schedulers = schedulers), AuthenticationModel {

  /**
   * Maps a request to a stream of Result, reading the current state where a step needs earlier
   * results. Each repository-backed branch converts the repository stream with
   * toLceEventObservable and a converter object that wraps each LceStateGeneric in the matching
   * Result subtype.
   */
  override fun createCommand(request: Request, state: State): Observable<Result> {
    // Login observes on the main thread before doOnComplete, so InitCityFilter is scheduled from
    // there, and only when the login stream completes, not when it errors. AuthenticateWithPinCode
    // requires a non-null pinCode because of the !! dereference. Both send-code requests write
    // sendCodeState, and DemoLogin writes loginState.
    return when (request) {
      is Request.Login ->
        // init city filter right after login is completed
        authRepository.login2(request.credentials, request.captchaToken).observeOn(schedulers.mainThread())
            .doOnComplete { schedule(Request.InitCityFilter) }
            .toLceEventObservable(ToLoginStateChange)

      is Request.AuthenticateWithPinCode ->
        authRepository.refreshAuthByPinCode(request.pinCode!!)
            .toLceEventObservable(ToUpdatePinCodeAuthenticateState)

      is Request.SignUp ->
        authRepository.signUp(request.credentials, request.captchaToken)
            .toLceEventObservable(ToSignUpStateChange)

      is Request.Logout ->
        authRepository.logout()
            .toLceEventObservable(ToLogoutStateChange)

      is Request.SendPasswordRecoverCode ->
        authRepository.sendRestorePasswordCode(request.login)
            .toLceEventObservable(ToSendCodeStateChange)

      is Request.SendAnotherPasswordRecoverCode ->
        authRepository.sendRestorePasswordCode(request.login)
            .toLceEventObservable(ToSendCodeStateChange)

      is Request.ConfirmPasswordRecover -> {
        // The login comes from the content of sendCodeState, which is null until a send-code
        // request yields content and again after a reset.
        val login = state.sendCodeState?.content
        if (login != null) {
          // The repository reports Unit content, and the converter replaces it with the entered
          // code so that SetNewPassword can later read it from confirmRecoverState. For example,
          // confirming "1234" stores content "1234", while loading and error states store null
          // content.
          authRepository.sendRestorePasswordVerificationCode(login, request.code)
              .toLceEventObservable { stateGeneric: LceStateGeneric<Unit, Throwable> ->
                Result.ConfirmRecoverStateChange(
                    LceStateGeneric(stateGeneric.isLoading, if (stateGeneric.content != null) request.code else null, stateGeneric.error)
                )
              }
        } else {
          // With no login stored, the repository is not called and a single error result reaches
          // confirmRecoverState.
          Observable.just(Result.ConfirmRecoverStateChange(LceStateGeneric.error(IllegalStateException("no login found, was sendRestorePasswordCode() called?"))))
        }
      }

      is Request.SetNewPassword -> {
        // Both the stored login and the confirmed code are needed before setNewPassword is called.
        val login = state.sendCodeState?.content
        if (login != null) {
          val code = state.confirmRecoverState?.content
          if (code != null) {
            // The flatMap appends a reset result after a content state, so reduce first records
            // the success and then clears the recovery fields.
            authRepository.setNewPassword(login, code, request.password)
                .toLceEventObservable(ToSetNewPasswordStateChange)
                .flatMap(ResetAfterNewPasswordSetCommand)
          } else {
            // A login is stored but no code is confirmed, so one error result is emitted in place
            // of a repository call.
            Observable.just(Result.SetNewPasswordStateChange(LceStateGeneric.error(IllegalStateException("no login found, was sendRestorePasswordCode() called?"))))
          }
        } else {
          // No login is stored, so one error result is emitted in place of a repository call.
          Observable.just(Result.SetNewPasswordStateChange(LceStateGeneric.error(IllegalStateException("no login found, was sendRestorePasswordCode() called?"))))
        }
      }

      is Request.DemoLogin ->
        authRepository.loginDemo()
            .toLceEventObservable(ToDemoLoginStateChange)

      is Request.InitCityFilter ->
        cityInFilterRepository.initCityFromProfile().toObservable()
    }
  }

  /**
   * Each result replaces exactly one nullable field through copy and leaves the rest unchanged.
   * The reset clears the three recovery fields and increments the counter, for example from 2 to
   * 3, so each completed recovery yields a new counter value.
   */
  override fun reduce(previousState: State, commandResult: Result): State {
    return when (commandResult) {
      is Result.LoginStateChange -> previousState.copy(loginState = commandResult.state)
      is Result.UpdatePinCodeAuthenticateState -> previousState.copy(pinCodeAuthenticateState = commandResult.state)
      is Result.SignUpStateChange -> previousState.copy(signUpState = commandResult.state)
      is Result.LogoutStateChange -> previousState.copy(logoutState = commandResult.state)
      is Result.SendCodeStateChange -> previousState.copy(sendCodeState = commandResult.state)
      is Result.ConfirmRecoverStateChange -> previousState.copy(confirmRecoverState = commandResult.state)
      is Result.SetNewPasswordStateChange -> previousState.copy(setNewPasswordState = commandResult.state)
      is Result.ResetAfterNewPasswordSet ->
        previousState.copy(
            sendCodeState = null,
            confirmRecoverState = null,
            setNewPasswordState = null,
            restorePasswordSuccessCount = previousState.restorePasswordSuccessCount + 1
        )
    }
  }

  /**
   * The filter skips states with no logout result, and distinctUntilChanged drops consecutive
   * equal values.
   */
  override val logoutState: Observable<LceStateGeneric<Unit, Throwable>>
    get() = stateChanges.filter(LogoutStateFilter)
        .map(LogoutStateMapper).distinctUntilChanged()

  override val sendCodeState: Observable<LceStateGeneric<String, Throwable>>
    get() = stateChanges.filter(SendCodeStateFilter).map(SendCodeStateMapper).distinctUntilChanged()

  /**
   * Emits only when the counter changes, which is once per completed recovery.
   */
  override val restorePasswordSuccessCount: Observable<Int>
    get() = stateChanges.map(RestorePasswordSuccessCountMapper).distinctUntilChanged()

  /**
   * Recovery runs in this order: sendPasswordRecoverCode, then confirmPasswordRecover, then
   * setNewPassword.
   */
  override fun sendPasswordRecoverCode(loginOrEmail: String) {
    schedule(Request.SendPasswordRecoverCode(loginOrEmail))
  }

  override fun setNewPassword(password: String) {
    schedule(Request.SetNewPassword(password))
  }

  /**
   * Handled exactly like the first send, and it replaces sendCodeState with the login given here.
   */
  override fun sendAnotherPasswordRecoverCode(login: String) {
    schedule(Request.SendAnotherPasswordRecoverCode(login))
  }

  override fun logout() {
    schedule(Request.Logout())
  }

  override fun login(credentials: LoginCredentials, captchaToken: String) {
    schedule(Request.Login(credentials, captchaToken))
  }

  override fun signUp(credentials: SignUpCredentials, captchaToken: String) {
    schedule(Request.SignUp(credentials, captchaToken))
  }

  override fun confirmPasswordRecover(code: String) {
    schedule(Request.ConfirmPasswordRecover(code))
  }

  /**
   * Demo login also writes loginState, so it appears here. There is no distinctUntilChanged, so
   * repeated equal values that pass the filter reach subscribers.
   */
  override val authenticationState: Observable<LceStateGeneric<Unit, Throwable>>
    get() = stateChanges.filter(LoginStateFilter)
        .map(LoginStateMapper)

  override val signUpState: Observable<LceStateGeneric<Unit, Throwable>>
    get() = stateChanges.filter(SignUpStateFilter)
        .map(SignUpStateMapper)

  /**
   * The mapper hides the stored code and exposes only whether content exists.
   */
  override val confirmRecoverState: Observable<LceStateGeneric<Unit, Throwable>>
    get() = stateChanges.filter(ConfirmRecoverStateFilter)
        .map(ConfirmRecoverStateMapper)

  override val setNewPasswordState: Observable<LceStateGeneric<Unit, Throwable>>
    get() = stateChanges.filter(SetNewPasswordStateFilter)
        .map(SetNewPasswordStateMapper)

  /**
   * The live user-id stream maps to false only for the guest marker id.
   */
  override val isAuthenticatedLive: Observable<Boolean>
    get() = authRepository.getCurrentUserIdLive()
        .map(IsAuthenticatedLiveMapper)

  /**
   * Synchronous check that an auth token is stored. It casts to AuthenticationRepositoryImpl, so
   * any other repository implementation throws ClassCastException.
   */
  override fun isAuthenticated(): Boolean {
    return (authRepository as AuthenticationRepositoryImpl)
        .authenticationPersistence
        .getAuthToken() != null
  }

  /**
   * A null field means that flow has produced no result since start or since the last reset, and
   * the filters rely on this. sendCodeState content holds the login, and confirmRecoverState
   * content holds the confirmed code.
   */
  data class State(
      val loginState: LceStateGeneric<Unit, Throwable>? = null,
      val pinCodeAuthenticateState: LceStateGeneric<Unit, Throwable>? = null,
      val signUpState: LceStateGeneric<Unit, Throwable>? = null,
      val logoutState: LceStateGeneric<Unit, Throwable>? = null,
      val sendCodeState: LceStateGeneric<String, Throwable>? = null,
      val confirmRecoverState: LceStateGeneric<String, Throwable>? = null,
      val setNewPasswordState: LceStateGeneric<Unit, Throwable>? = null,
      val restorePasswordSuccessCount: Int = 0
  )

  /**
   * One subtype feeds each State field, plus a reset that touches several fields.
   */
  sealed class Result {
    data class LoginStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    data class UpdatePinCodeAuthenticateState(val state: LceStateGeneric<Unit, Throwable>) : Result()
    data class SignUpStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    data class LogoutStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    data class SendCodeStateChange(val state: LceStateGeneric<String, Throwable>) : Result()
    data class ConfirmRecoverStateChange(val state: LceStateGeneric<String, Throwable>) : Result()
    data class SetNewPasswordStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    class ResetAfterNewPasswordSet() : Result()
  }

  sealed class Request {
    data class Login(val credentials: LoginCredentials, val captchaToken: String) : Request()
    /**
     * Declared nullable with a null default, but createCommand requires a non-null value.
     */
    data class AuthenticateWithPinCode(var pinCode: String? = null) : Request()
    data class SignUp(val credentials: SignUpCredentials, val captchaToken: String) : Request()
    data class SendPasswordRecoverCode(val login: String) : Request()
    data class SendAnotherPasswordRecoverCode(val login: String) : Request()
    data class ConfirmPasswordRecover(val code: String) : Request()
    data class SetNewPassword(val password: String) : Request()
    /**
     * Logout and DemoLogin create a new instance per schedule, while InitCityFilter is a single
     * object scheduled by the login branch.
     */
    class Logout : Request()
    class DemoLogin: Request()
    object InitCityFilter: Request()
  }
}
