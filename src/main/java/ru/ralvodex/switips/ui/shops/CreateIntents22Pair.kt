/*
 * Splits a ShopsFilter into a pair of its category and subcategory. The second slot is typed Any,
 * so callers must cast it before use.
 */
package ru.ralvodex.switips.ui.shops

import kotlin.Pair
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category

internal object CreateIntents22Pair : io.reactivex.functions.Function<ShopsFilter, Pair<Category,
    kotlin.Any>> {
  override fun apply(filter: ShopsFilter): Pair<Category, Any> {
    return Pair(filter.category, filter.subcategory)
  }
}
