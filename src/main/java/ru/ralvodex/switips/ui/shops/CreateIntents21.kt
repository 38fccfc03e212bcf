/*
 * Ignores the incoming Unit and always yields a SelectedCategoryPanel holding
 * Category.NO_CATEGORY_SELECTED. Each close event therefore maps to the no-category value.
 */
package ru.ralvodex.switips.ui.shops

import kotlin.Unit
import ru.ralvodex.switips.domain.entities.shops.category.Category

internal object CreateIntents21 : io.reactivex.functions.Function<Unit, SelectedCategoryPanel> {
  override fun apply(u: Unit): SelectedCategoryPanel {
    return SelectedCategoryPanel(Category.NO_CATEGORY_SELECTED)
  }
}
