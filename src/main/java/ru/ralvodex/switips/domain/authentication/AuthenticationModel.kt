/*
 * Contract for sign-in, sign-up, logout and password recovery. Every command method returns
 * nothing, so callers learn outcomes only by subscribing to the state streams, each an
 * LceStateGeneric carrying either a result value or a Throwable.
 */
package ru.ralvodex.switips.domain.authentication

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials
import ru.ralvodex.switips.domain.entities.authentication.SignUpCredentials

interface AuthenticationModel {
  val logoutState: Observable<LceStateGeneric<Unit, Throwable>>
  /**
   * Unlike the other state streams, this one carries a String as its success value.
   */
  val sendCodeState: Observable<LceStateGeneric<String, Throwable>>
  val restorePasswordSuccessCount: Observable<Int>
  val authenticationState: Observable<LceStateGeneric<Unit, Throwable>>
  val signUpState: Observable<LceStateGeneric<Unit, Throwable>>
  val confirmRecoverState: Observable<LceStateGeneric<Unit, Throwable>>
  val setNewPasswordState: Observable<LceStateGeneric<Unit, Throwable>>
  /**
   * isAuthenticated gives the same answer synchronously, for callers that cannot subscribe.
   */
  val isAuthenticatedLive: Observable<Boolean>
  fun sendPasswordRecoverCode(loginOrEmail: String)
  fun setNewPassword(password: String)
  fun sendAnotherPasswordRecoverCode(login: String)
  fun logout()
  fun login(credentials: LoginCredentials, captchaToken: String)
  fun signUp(credentials: SignUpCredentials, captchaToken: String)
  fun confirmPasswordRecover(code: String)
  fun isAuthenticated(): Boolean
}
