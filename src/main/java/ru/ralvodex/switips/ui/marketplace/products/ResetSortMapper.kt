/*
 * Maps every Unit emission to the single ResetSort object, ignoring it.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

object ResetSortMapper : Function<Unit, ResetSort> {
    override fun apply(value: Unit): ResetSort {
        return ResetSort
    }
}
