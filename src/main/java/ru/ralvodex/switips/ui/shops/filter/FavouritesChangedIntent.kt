/*
 * Wraps a Boolean flag into a new FavouritesChanges event.
 */
package ru.ralvodex.switips.ui.shops.filter

internal object FavouritesChangedIntent : Function1<Boolean, FavouritesChanges> {

    override fun invoke(p1: Boolean): FavouritesChanges = FavouritesChanges(p1)
}
