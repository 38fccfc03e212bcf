/*
 * Start-shops screen event that carries a refreshed list of categories.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.switips.domain.entities.shops.category.Category

data class CategoriesRefreshResult(val categories: List<Category>) : StartShopsScreenEvent()
