/*
 * A Toothpick factory that builds AuthenticationRepositoryImpl by resolving each of its seven
 * constructor dependencies by class, with no qualifier name. Every createInstance call constructs
 * a new repository.
 */
package ru.ralvodex.switips.repository.authentication

import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.apollo.SwitipsApiGraphQL
import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.persistence.AuthTokensPersistence
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence
import ru.ralvodex.switips.repository.authentication.cipher.PinCodeCipher
import toothpick.Factory
import toothpick.Scope

class `AuthenticationRepositoryImpl$$Factory` : Factory<AuthenticationRepositoryImpl> {
  override fun createInstance(scope: Scope): AuthenticationRepositoryImpl {
    // getTargetScope returns its argument unchanged, so the dependencies come from the scope the
    // caller passes in.
    val targetScope = getTargetScope(scope)
    return AuthenticationRepositoryImpl(
          api = targetScope.getInstance(SwitipsApi::class.java, null),
          authPersistence = targetScope.getInstance(AuthenticationPersistence::class.java, null),
          authTokensPersistence = targetScope.getInstance(AuthTokensPersistence::class.java, null),
          profilePersistence = targetScope.getInstance(ProfilePersistence::class.java, null),
          appPreferencesPersistence = targetScope.getInstance(AppPreferencesPersistence::class.java, null),
          pinCodeCipher = targetScope.getInstance(PinCodeCipher::class.java, null),
          switipsApiGraphQL = targetScope.getInstance(SwitipsApiGraphQL::class.java, null)
      )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Reports no scope annotation, so Toothpick is not told to bind this class to a particular
   * scope.
   */
  override fun hasScopeAnnotation(): Boolean = false

  /**
   * Also reports no provides-singleton annotation, so nothing here asks Toothpick to keep one
   * shared instance.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false


}
