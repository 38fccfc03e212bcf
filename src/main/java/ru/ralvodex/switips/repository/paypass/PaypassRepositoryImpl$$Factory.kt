/*
 * Builds a PaypassRepositoryImpl for Toothpick by taking its ProfileRepository and SwitipsApi from
 * the given scope, with no qualifier name.
 */
package ru.ralvodex.switips.repository.paypass

import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.repository.profile.ProfileRepository

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `PaypassRepositoryImpl$$Factory` : Factory<PaypassRepositoryImpl> {
  override fun createInstance(scope: Scope): PaypassRepositoryImpl {
    val targetScope = getTargetScope(scope)
    return PaypassRepositoryImpl(
      (targetScope as ScopeImpl).getInstance(ProfileRepository::class.java, null),
      targetScope.getInstance(SwitipsApi::class.java, null)
      )
  }
  
  /**
   * The factory returns the caller's scope unchanged and reports no scope annotations, so any
   * singleton lifetime comes from the module binding rather than from here.
   */
  override fun getTargetScope(scope: Scope) = scope
  
  override fun hasProvidesSingletonInScopeAnnotation() = false
  
  override fun hasScopeAnnotation() = false
  
}
