/*
 * Wraps refresh progress in RefreshCategoriesStateChange; createCommand passes this function value
 * to toLceEventObservable.
 */
package ru.ralvodex.switips.domain.categories

import ru.ralvodex.base.domain.entities.LceStateGeneric

object RefreshCategoriesStateChangeMapper :
  (LceStateGeneric<Unit, Throwable>) -> CategoryModelImpl.Result {
  override fun invoke(state: LceStateGeneric<Unit, Throwable>): CategoryModelImpl.Result {
    return CategoryModelImpl.Result.RefreshCategoriesStateChange(state)
  }
}
