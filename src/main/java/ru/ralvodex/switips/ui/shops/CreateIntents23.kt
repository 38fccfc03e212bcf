/*
 * Unpacks a category and subcategory pair into a CategorySelected event. The first element goes in
 * as the category and the second as the subcategory, in that order.
 */
package ru.ralvodex.switips.ui.shops

import kotlin.Pair
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

internal object CreateIntents23 : io.reactivex.functions.Function<Pair<Category,
    Subcategory>,
    CategorySelected> {
  override fun apply(pair: Pair<Category, Subcategory>): CategorySelected {
    return CategorySelected(pair.first, pair.second)
  }
}
