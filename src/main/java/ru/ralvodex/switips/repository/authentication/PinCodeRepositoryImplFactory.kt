/*
 * Toothpick factory that builds PinCodeRepositoryImpl from the unnamed PinCodePersistence and
 * PinCodeCipher bindings of the given scope.
 */
package ru.ralvodex.switips.repository.authentication

import ru.ralvodex.switips.data.storage.persistence.PinCodePersistence
import ru.ralvodex.switips.repository.authentication.cipher.PinCodeCipher

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

// Toothpick finds the factory by the "$$Factory" suffix of the class name
class `PinCodeRepositoryImpl$$Factory` : Factory<PinCodeRepositoryImpl> {
  /**
   * The scope must be a ScopeImpl or the cast throws; the smart cast lets the second lookup reuse
   * it.
   */
  override fun createInstance(scope: Scope): PinCodeRepositoryImpl = PinCodeRepositoryImpl(
    (scope as ScopeImpl).getInstance(PinCodePersistence::class.java, null),
    scope.getInstance(PinCodeCipher::class.java, null)
  )

  /**
   * There is no scope or singleton flag, so this factory keeps no instance.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

}
