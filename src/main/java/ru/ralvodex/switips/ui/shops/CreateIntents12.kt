/*
 * Maps each emitted list of categories to a CategoriesRefreshResult that wraps the same list.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.switips.domain.entities.shops.category.Category

internal object CreateIntents12 : io.reactivex.functions.Function<List<Category>, CategoriesRefreshResult> {
  override fun apply(l: List<Category>): CategoriesRefreshResult {
    return CategoriesRefreshResult(l)
  }
}
