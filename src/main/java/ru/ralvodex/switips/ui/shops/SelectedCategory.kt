/*
 * Event carrying a chosen category; the property is a var, so it can be reassigned after
 * construction, and it defaults to null.
 */
package ru.ralvodex.switips.ui.shops

import kotlin.Pair
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

data class SelectedCategory(
    var category: Category? = null
) : StartShopsScreenEvent()
