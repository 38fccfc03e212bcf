/*
 * Screen event carrying a chosen Category and a nullable Subcategory.
 */
package ru.ralvodex.switips.ui.promotions

import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

data class CategoryChanged(
  val category: Category,
  val subcategory: Subcategory?
) : ScreenEvent()
