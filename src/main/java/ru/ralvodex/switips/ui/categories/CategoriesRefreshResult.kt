/*
 * A ScreenEvent holding a Categories value; as a data class, it compares by that value.
 */
package ru.ralvodex.switips.ui.categories

import ru.ralvodex.switips.domain.entities.shops.category.Categories

data class CategoriesRefreshResult(val categories: Categories): ScreenEvent()
