/*
 * Toothpick factory that builds FingerprintRepositoryImpl from the unnamed FingerprintPersistence
 * binding of the given scope.
 */
package ru.ralvodex.switips.repository.authentication

import ru.ralvodex.switips.data.storage.persistence.auth.FingerprintPersistence

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

// Toothpick finds the factory by the "$$Factory" suffix of the class name
class `FingerprintRepositoryImpl$$Factory` : Factory<FingerprintRepositoryImpl> {
  /**
   * The scope must be a ScopeImpl or the cast throws.
   */
  override fun createInstance(scope: Scope): FingerprintRepositoryImpl = FingerprintRepositoryImpl(
    (scope as ScopeImpl).getInstance(FingerprintPersistence::class.java, null)
  )

  /**
   * There is no scope or singleton flag, so this factory caches nothing between calls.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

}
