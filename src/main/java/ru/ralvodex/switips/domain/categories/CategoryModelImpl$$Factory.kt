/*
 * Builds a CategoryModelImpl for Toothpick by resolving an unnamed CategoryRepository and
 * AppSchedulers from the scope it is given.
 */
package ru.ralvodex.switips.domain.categories

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.categires.CategoryRepository
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `CategoryModelImpl$$Factory` : Factory<CategoryModelImpl> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): CategoryModelImpl {
    val targetScope = getTargetScope(scope)
    val repository: CategoryRepository = targetScope.getInstance(
      CategoryRepository::class.java,
      null
    )

    val schedulers: AppSchedulers = targetScope.getInstance(AppSchedulers::class.java, null)

    return CategoryModelImpl(repository, schedulers)
  }

  /**
   * Both flags return false, so Toothpick does not bind the instance to a scope and creates a new
   * one on each request.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }
}
