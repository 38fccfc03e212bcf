/*
 * Builds PinCodeModelImpl for Toothpick from the asking scope, which getTargetScope returns
 * unchanged, passing AppSchedulers and then PinCodeRepository as the constructor expects. Both
 * annotation queries report false, so the factory declares neither a scope nor a
 * singleton-in-scope annotation.
 */
package ru.ralvodex.switips.domain.authentication

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.authentication.PinCodeRepository
import toothpick.Factory
import toothpick.Scope

/**
 * Factory class for [PinCodeModelImpl]
 */
class `PinCodeModelImpl$$Factory` : Factory<PinCodeModelImpl> {
  override fun createInstance(scope: Scope): PinCodeModelImpl {
    val targetScope = getTargetScope(scope)
    return PinCodeModelImpl(
      targetScope.getInstance(AppSchedulers::class.java),
      targetScope.getInstance(PinCodeRepository::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
