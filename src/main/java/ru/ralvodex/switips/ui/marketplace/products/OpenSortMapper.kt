/*
 * Maps every Unit emission to the single OpenSort object, ignoring it.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

object OpenSortMapper : Function<Unit, OpenSort> {
    override fun apply(value: Unit): OpenSort {
        return OpenSort
    }
}
