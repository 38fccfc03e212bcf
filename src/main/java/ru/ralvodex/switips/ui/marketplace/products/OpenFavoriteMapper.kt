/*
 * Maps every Unit emission to the single OpenFavorite object, ignoring the value.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

object OpenFavoriteMapper : Function<Unit, OpenFavorite> {
    override fun apply(value: Unit): OpenFavorite {
        return OpenFavorite
    }
}
