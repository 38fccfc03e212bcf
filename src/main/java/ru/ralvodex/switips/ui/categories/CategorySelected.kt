/*
 * Screen event holding the chosen category and an optional subcategory, like the View's selection
 * pairs.
 */
package ru.ralvodex.switips.ui.categories

import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

data class CategorySelected(val category: Category, val subcategory: Subcategory?) : ScreenEvent()
