/*
 * Screen event carrying a chosen category paired with a subcategory, which may be null.
 */
package ru.ralvodex.switips.ui.shops.filter

import kotlin.Pair
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

data class SelectedCategory(val category: Pair<Category, Subcategory?>) : ScreenEvent()
