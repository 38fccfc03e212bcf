/*
 * Toothpick factory that resolves SwitipsApi from the given scope and constructs a new
 * ClusterShopRepositoryImpl on every createInstance call.
 */
package ru.ralvodex.switips.repository.shops

import ru.ralvodex.switips.data.network.SwitipsApi

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

//generated
class `ClusterShopRepositoryImpl$$Factory`: Factory<ClusterShopRepositoryImpl> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * Returns the caller's scope unchanged, so the API is resolved in the scope the request came
   * from.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): ClusterShopRepositoryImpl {
    val targetScope = getTargetScope(scope)
    
    val api = (targetScope as ScopeImpl).getInstance(SwitipsApi::class.java, null)
    return ClusterShopRepositoryImpl(api)
  }


  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }
}
