/*
 * Event that names a chosen category together with an optional subcategory, which may be null.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

data class CategorySelected(val category: Category, val subcategory: Subcategory?) : StartShopsScreenEvent()
