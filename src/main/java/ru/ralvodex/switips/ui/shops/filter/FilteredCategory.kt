/*
 * Screen event carrying a category plus an optional subcategory, which may be null.
 */
package ru.ralvodex.switips.ui.shops.filter

import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

data class FilteredCategory(val category: Category, val subcategory: Subcategory?): ScreenEvent()
