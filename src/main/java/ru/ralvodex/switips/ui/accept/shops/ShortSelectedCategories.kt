/*
 * A screen event that carries an optional short category selection.
 */
package ru.ralvodex.switips.ui.accept.shops

import ru.ralvodex.switips.ui.shops.categories.ShortCategorySelected

data class ShortSelectedCategories(var selected: ShortCategorySelected? = null) : ScreenEvent()
