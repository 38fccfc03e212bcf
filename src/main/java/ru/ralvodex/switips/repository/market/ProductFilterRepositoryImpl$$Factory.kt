/*
 * Builds ProductFilterRepositoryImpl for Toothpick by taking its only dependency from the scope
 * that asks for the instance.
 */
package ru.ralvodex.switips.repository.market

import ru.ralvodex.switips.data.storage.persistence.ProductFilterPersistence

import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by the "$$Factory" suffix of the target class name.
class `ProductFilterRepositoryImpl$$Factory` : Factory<ProductFilterRepositoryImpl> {
  override fun createInstance(scope: Scope): ProductFilterRepositoryImpl {
    // Whatever ProductFilterPersistence binding the requesting scope resolves is the one the
    // repository wraps.
    val persistence: ProductFilterPersistence = scope.getInstance(ProductFilterPersistence::class.java)
    return ProductFilterRepositoryImpl(persistence)
  }

  /**
   * With both annotation flags false, the factory ties the instance to no annotated scope, and
   * caching comes only from the module binding, such as singletonInScope in the market bindings.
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
