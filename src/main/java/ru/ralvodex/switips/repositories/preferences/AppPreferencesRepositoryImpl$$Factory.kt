/*
 * Toothpick factory that builds an AppPreferencesRepositoryImpl by resolving five persistences
 * from the requesting scope and passing them to the constructor in declaration order. It reports
 * no scope annotations and returns the given scope as its target, so the instance is created in
 * whatever scope asks for it.
 */
package ru.ralvodex.switips.repositories.preferences

import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.data.storage.persistence.FirebaseTokenPersistence
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence

import toothpick.Factory
import toothpick.Scope

class `AppPreferencesRepositoryImpl$$Factory` : Factory<AppPreferencesRepositoryImpl> {

  override fun createInstance(scope: Scope): AppPreferencesRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // The null name means each dependency is looked up by its class alone, without a qualifier.
    val param1 = targetScope.getInstance(AppPreferencesPersistence::class.java, null)
    val param2 = targetScope.getInstance(ServerConfigPersistence::class.java, null)
    val param3 = targetScope.getInstance(AuthenticationPersistence::class.java, null)
    val param4 = targetScope.getInstance(FirebaseTokenPersistence::class.java, null)
    val param5 = targetScope.getInstance(ProfilePersistence::class.java, null)
    return AppPreferencesRepositoryImpl(param1, param2, param3, param4, param5)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

}
