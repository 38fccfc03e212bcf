/*
 * Wraps each category and subcategory pair in a SelectedSubCategoryPanel. The pair is passed
 * through whole, with the category first and the subcategory second.
 */
package ru.ralvodex.switips.ui.shops

import kotlin.Pair
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

internal object CreateIntents18 : io.reactivex.functions.Function<Pair<Category,
    Subcategory>,
    SelectedSubCategoryPanel> {
  override fun apply(pair: Pair<Category, Subcategory>): SelectedSubCategoryPanel {
    return SelectedSubCategoryPanel(pair)
  }
}
