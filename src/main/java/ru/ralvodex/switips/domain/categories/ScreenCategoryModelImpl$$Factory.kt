/*
 * Creates a fresh ScreenCategoryModelImpl for Toothpick without looking anything up in the scope,
 * since the class takes no constructor arguments; neither scope flag is set.
 */
package ru.ralvodex.switips.domain.categories

import toothpick.Factory
import toothpick.Scope

class `ScreenCategoryModelImpl$$Factory`: Factory<ScreenCategoryModelImpl> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): ScreenCategoryModelImpl {
    return newInstance()
  }

  fun newInstance(): ScreenCategoryModelImpl {
    return ScreenCategoryModelImpl()
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }
}
