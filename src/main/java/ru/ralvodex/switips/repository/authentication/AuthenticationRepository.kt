/*
 * Declares the authentication contract as RxJava types: login, demo login, sign-up, a three-call
 * password restore, PIN-based session refresh, a stream of the current user id, and logout.
 */
package ru.ralvodex.switips.repository.authentication

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials
import ru.ralvodex.switips.domain.entities.authentication.SignUpCredentials

interface AuthenticationRepository {
  fun login2(credentials: LoginCredentials, captchaToken: String): Completable
  fun loginDemo(): Completable
  fun signUp(credentials: SignUpCredentials, captchaToken: String): Completable
  fun sendRestorePasswordCode(loginOrEmail: String): Single<String>
  fun sendRestorePasswordVerificationCode(login: String, code: String): Completable
  fun setNewPassword(login: String, code: String, password: String): Completable
  fun refreshAuthByPinCode(pinCode: String): Completable
  fun getCurrentUserIdLive(): Observable<String>
  /**
   * The default delegates to getCurrentUserIdLive, so implementations only have to provide that
   * one.
   */
  fun currentUserId(): Observable<String> = getCurrentUserIdLive()
  fun logout(): Completable
}

/**
 * This is the same stream in property form; as an extension it is resolved statically and cannot
 * be overridden.
 */
val AuthenticationRepository.currentUserIdLive: Observable<String> get() = getCurrentUserIdLive()
