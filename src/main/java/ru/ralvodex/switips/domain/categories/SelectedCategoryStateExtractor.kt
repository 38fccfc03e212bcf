/*
 * Pulls selectCategoryState out of State; the call throws on null, so it must follow
 * SelectedCategoryStatePredicate in a chain.
 */
package ru.ralvodex.switips.domain.categories

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric

object SelectedCategoryStateExtractor : Function<CategoryModelImpl.State, LceStateGeneric<Unit, Throwable>> {
  override fun apply(state: CategoryModelImpl.State): LceStateGeneric<Unit, Throwable> {
    return state.selectCategoryState!!
  }
}
