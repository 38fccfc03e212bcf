/*
 * Keeps the categories whose placementIndex is above zero and sorts them ascending by it; for
 * example, indexes 3, 0 and 1 yield the categories with 1 and then 3.
 */
package ru.ralvodex.switips.domain.categories

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.category.Categories
import ru.ralvodex.switips.domain.entities.shops.category.Category

object PopularCategoriesMapper : Function<Categories, List<Category>> {
  override fun apply(categories: Categories): List<Category> {
    return categories.getCategories()
      .filter { it.placementIndex > 0 }
      .sortedBy { it.placementIndex }
  }
}
