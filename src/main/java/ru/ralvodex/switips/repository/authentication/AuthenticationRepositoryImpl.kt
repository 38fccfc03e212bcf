/*
 * Implements authentication over the REST api, the GraphQL client and local persistence. Login,
 * demo login and sign-up each only produce an access token. They pass it to authenticateUsing,
 * which stores the token, fetches and saves the profile, language and current user id, and clears
 * the authorized state on any failure. The password-restore calls go straight to the api. The PIN
 * path decrypts a refresh token and stores the new token pair.
 */
package ru.ralvodex.switips.repository.authentication

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.base.ui.core.util.profileToStorageModel
import ru.ralvodex.base.ui.core.util.userProfileToDomain
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.apollo.SwitipsApiGraphQL
import ru.ralvodex.switips.data.network.models.LoginRequestNM
import ru.ralvodex.switips.data.network.models.RefreshAuthParamsNM
import ru.ralvodex.switips.data.network.models.SendRestorePasswordCodeNM
import ru.ralvodex.switips.data.network.models.SendRestorePasswordVerificationCodeNM
import ru.ralvodex.switips.data.network.models.SetNewPasswordRequestNM
import ru.ralvodex.switips.data.network.models.SignUpRequestNM
import ru.ralvodex.switips.data.storage.entities.AuthTokensSM
import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.persistence.AuthTokensPersistence
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence
import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials
import ru.ralvodex.switips.domain.entities.authentication.SignUpCredentials
import ru.ralvodex.switips.domain.entities.profile.Language
import ru.ralvodex.switips.repository.authentication.cipher.PinCodeCipher
import ru.ralvodex.switips.repository.datamappers.requireField

class AuthenticationRepositoryImpl(
  private val api: SwitipsApi,
  private val authPersistence: AuthenticationPersistence,
  private val authTokensPersistence: AuthTokensPersistence,
  private val profilePersistence: ProfilePersistence,
  private val appPreferencesPersistence: AppPreferencesPersistence,
  private val pinCodeCipher: PinCodeCipher,
  private val switipsApiGraphQL: SwitipsApiGraphQL
) : AuthenticationRepository {

  /**
   * Exposes the injected persistence publicly under a longer name; it is the same object.
   */
  val authenticationPersistence: AuthenticationPersistence get() = authPersistence

  /**
   * The refresh token is stored as a side effect before the access token is mapped out. A missing
   * access token becomes an empty string, which authenticateUsing then rejects.
   */
  override fun login2(credentials: LoginCredentials, captchaToken: String): Completable {
    return authenticateUsing {
      api.login(
        LoginRequestNM(login = credentials.username, password = credentials.password, device_info = credentials.deviceInfo, captcha = captchaToken))
        .doOnSuccess { authPersistence.setRefreshToken(it.data.login.refresh_token.orEmpty()) }
        .map { it.data.login.access_token.orEmpty() }
    }

  }

  override fun loginDemo(): Completable {
    return authenticateUsing {
      // A fixed token with no network call. setupDemo runs and the token is stored here, then
      // authenticateUsing stores it again and still fetches the profile.
      Single.just("demo_token")
          .doOnSuccess {
            appPreferencesPersistence.setupDemo()
            authPersistence.setAuthToken(it)
          }
    }
  }

  override fun signUp(credentials: SignUpCredentials, captchaToken: String): Completable {
    return authenticateUsing {
      // Registration uses the GraphQL client instead of the REST api. Only the access token from
      // the result is used, and no refresh token is stored on this path.
      switipsApiGraphQL.register(SignUpRequestNM(
          login = credentials.login,
          email =  credentials.email,
          password = credentials.password,
          subscription_agreement = credentials.subscriptionAgreement,
          invite_login = credentials.inviteLogin,
          captcha = captchaToken)
      )
          .map { it.accessToken.orEmpty() }
    }
  }

  override fun sendRestorePasswordCode(loginOrEmail: String): Single<String> {
    // Emits the login of the first user in the response. If the list is empty or missing, null is
    // handed to requireField("login").
    return api.sendRestorePasswordCode(SendRestorePasswordCodeNM(login_email = loginOrEmail))
        .map { it.user.orEmpty()
            .firstOrNull()
            ?.login
            .requireField("login")
        }
  }

  override fun sendRestorePasswordVerificationCode(login: String, code: String): Completable {
    return api.sendRestorePasswordVerificationCode(SendRestorePasswordVerificationCodeNM(login = login, verification_code = code))
  }

  override fun setNewPassword(login: String, code: String, password: String): Completable {
    // The password is also sent as confirm_password, so the two always match; comparing what the
    // user typed must happen before this call.
    return api.setNewPassword(SetNewPasswordRequestNM(login = login, password = password, confirm_password = password, verification_code = code))
  }

  override fun refreshAuthByPinCode(pinCode: String): Completable {
    // unlock yields the refresh token that is sent to the server. The returned pair replaces the
    // stored tokens. An error from unlock, the request or either requireField check stores null
    // instead.
    return pinCodeCipher.unlock(pinCode)
        .flatMap { refreshToken -> api.refreshAuth(RefreshAuthParamsNM(refresh_token = refreshToken)) }
        .doOnSuccess { authTokensPersistence.setAuthTokens(AuthTokensSM(
            accessToken = it.access_token.requireField("access_token"),
            refreshToken = it.refresh_token.requireField("refresh_token")
        )) }
        .doOnError { authTokensPersistence.setAuthTokens(null) }
        .ignoreElement()
  }

  override fun getCurrentUserIdLive(): Observable<String> {
    return authPersistence.getCurrentUserIdLive()
  }

  override fun logout(): Completable {
    // The work runs only on subscription: it clears the authorized state and resets the language
    // to the system setting.
    return Completable.fromAction {
      authPersistence.clearAuthorizedState()
      appPreferencesPersistence.updateLanguage(Language.SYS)
    }
  }

  /**
   * Holds the uid of the last profile processed by authenticateUsing.
   */
  private var userId: String? = null

  private fun authenticateUsing(accessTokenSource: () -> Single<String>): Completable {
    // defer runs the token source only when the Completable is subscribed, so no request or demo
    // setup starts earlier. A blank token, such as the empty string from a missing field, fails
    // with IllegalStateException.
    return Single.defer(accessTokenSource)
        .map { accessToken ->
          (if (accessToken.isBlank()) null else accessToken) ?: throw IllegalStateException("null access token")
        }
        .doOnSuccess(authPersistence::setAuthToken)
        .flatMap { api.getProfile() }
        .flatMapCompletable { profile ->
          Completable.fromAction {
            // The profile is converted once; userProfileToDomain is then called twice, once for
            // the language and once for the payPass flag.
            val profileSM = profileToStorageModel(profile)
            userId = profileSM.uid
            // Сохранение выбранного языка
            appPreferencesPersistence.updateLanguage(profileSM.userProfileToDomain().language)

            if (profileSM.userProfileToDomain().payPass) {
              appPreferencesPersistence.setupPayPassShowed()
            }

            profilePersistence.insertOrReplace(profileSM)
            // The current user id is set last, after the language, the pay-pass flag and the
            // profile are saved. It uses id, while userId above takes uid.
            authPersistence.setCurrentUserId(profileSM.id)
          }
        }
        .doOnError {
          // This runs for errors from every step above, including the blank-token check and the
          // profile fetch. It undoes the token already stored and does the same as logout.
          authPersistence.clearAuthorizedState()
          appPreferencesPersistence.updateLanguage(Language.SYS)
        }
  }
}
