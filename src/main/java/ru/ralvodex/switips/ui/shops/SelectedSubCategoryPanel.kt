/*
 * Event carrying a subcategory chosen in the panel, paired as the second element with a category
 * that may be null.
 */
package ru.ralvodex.switips.ui.shops

import kotlin.Pair
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

data class SelectedSubCategoryPanel(
    val category: Pair<Category?, Subcategory>
) : StartShopsScreenEvent()
