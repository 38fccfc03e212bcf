/*
 * Wraps each emitted category in a SelectedCategoryPanel, giving one panel result per category.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.switips.domain.entities.shops.category.Category

internal object CreateIntents15 : io.reactivex.functions.Function<Category, SelectedCategoryPanel> {
  override fun apply(category: Category): SelectedCategoryPanel {
    return SelectedCategoryPanel(category)
  }
}
