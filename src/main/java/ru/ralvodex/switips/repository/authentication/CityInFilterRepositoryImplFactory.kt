/*
 * Toothpick factory that builds CityInFilterRepositoryImpl from the unnamed SwitipsApi and
 * ShopsFilterPersistence bindings of the given scope.
 */
package ru.ralvodex.switips.repository.authentication

import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.ShopsFilterPersistence

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

// Toothpick finds the factory by the "$$Factory" suffix of the class name
class `CityInFilterRepositoryImpl$$Factory` : Factory<CityInFilterRepositoryImpl> {
  /**
   * The scope must be a ScopeImpl or the cast throws; the smart cast lets the second lookup reuse
   * it.
   */
  override fun createInstance(scope: Scope): CityInFilterRepositoryImpl = CityInFilterRepositoryImpl(
    (scope as ScopeImpl).getInstance(SwitipsApi::class.java, null),
    scope.getInstance(ShopsFilterPersistence::class.java, null)
  )

  /**
   * There is no scope or singleton flag, so this factory keeps no instance itself.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

}
