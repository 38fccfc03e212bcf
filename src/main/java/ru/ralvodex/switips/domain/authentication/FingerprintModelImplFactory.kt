/*
 * Toothpick factory that builds FingerprintModelImpl by resolving its three dependencies by type
 * from the scope it is given. It declares no scope or singleton annotation, so lifetime is left to
 * the bindings.
 */
package ru.ralvodex.switips.domain.authentication

import ru.ralvodex.base.fingerprint.RxFingerprint
import ru.ralvodex.switips.repository.authentication.FingerprintRepository
import ru.ralvodex.switips.repository.authentication.PinCodeRepository

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `FingerprintModelImpl$$Factory` : Factory<FingerprintModelImpl> {

  override fun createInstance(scope: Scope): FingerprintModelImpl {
    val targetScope = getTargetScope(scope)

    targetScope.let {
      // The scope must be a ScopeImpl. The null name asks for the unnamed binding of each type.
      val rxFingerprint = (targetScope as ScopeImpl).getInstance(RxFingerprint::class.java, null)
      val pinCodeRepository = targetScope.getInstance(PinCodeRepository::class.java, null)
      val fingerprintRepository = targetScope.getInstance(FingerprintRepository::class.java, null)
      return FingerprintModelImpl(rxFingerprint, pinCodeRepository, fingerprintRepository)
    }
  }

  /**
   * Dependencies resolve from the requesting scope itself.
   */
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
