/*
 * Passes only non-empty lists, so popularCategories never emits an empty list.
 */
package ru.ralvodex.switips.domain.categories

import io.reactivex.functions.Predicate
import ru.ralvodex.switips.domain.entities.shops.category.Category

object PopularCategoriesNotEmptyPredicate : Predicate<List<Category>> {
  override fun test(list: List<Category>): Boolean {
    return list.isNotEmpty()
  }
}
