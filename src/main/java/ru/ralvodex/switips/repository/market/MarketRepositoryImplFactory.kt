/*
 * Toothpick factory that builds a new MarketRepositoryImpl from the SwitipsApi instance in the
 * given scope, reporting no scope or singleton annotation.
 */
package ru.ralvodex.switips.repository.market

import ru.ralvodex.switips.data.network.SwitipsApi
import toothpick.Factory
import toothpick.Scope

class `MarketRepositoryImpl$$Factory` : Factory<MarketRepositoryImpl> {
  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonInScopeAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): MarketRepositoryImpl {
    return MarketRepositoryImpl(scope.getInstance(SwitipsApi::class.java))
  }

}
