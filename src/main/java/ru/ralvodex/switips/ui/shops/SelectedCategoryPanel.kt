/*
 * Event carrying the category chosen in the panel, which may be null.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.switips.domain.entities.shops.category.Category

data class SelectedCategoryPanel(
    val category: Category?
) : StartShopsScreenEvent()
