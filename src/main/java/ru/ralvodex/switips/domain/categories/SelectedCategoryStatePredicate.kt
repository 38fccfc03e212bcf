/*
 * Passes only States in which a category selection has already produced progress.
 */
package ru.ralvodex.switips.domain.categories

import io.reactivex.functions.Predicate

object SelectedCategoryStatePredicate : Predicate<CategoryModelImpl.State> {
  override fun test(state: CategoryModelImpl.State): Boolean {
    return state.selectCategoryState != null
  }
}
