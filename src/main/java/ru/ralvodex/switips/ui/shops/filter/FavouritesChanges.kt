/*
 * Filter screen event carrying a single Boolean flag, compared by value.
 */
package ru.ralvodex.switips.ui.shops.filter

internal data class FavouritesChanges(val isFavourite: Boolean) : ScreenEvent()
