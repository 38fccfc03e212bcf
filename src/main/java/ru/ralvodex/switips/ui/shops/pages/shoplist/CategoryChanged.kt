/*
 * Screen event carrying a selected category and its subcategory, which is null when none is
 * chosen.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

data class CategoryChanged(val category: Category, val subcategory: Subcategory?) : ScreenEvent()
