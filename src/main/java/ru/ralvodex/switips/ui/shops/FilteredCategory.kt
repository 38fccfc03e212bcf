/*
 * Event that pairs a category with an optional subcategory. It has the same fields as
 * CategorySelected but is a separate type, so the two are handled apart.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

data class FilteredCategory(
        val category: Category,
        val subcategory: Subcategory?) : StartShopsScreenEvent()
