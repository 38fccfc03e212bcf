/*
 * Maps every Unit emission to the single ResetFilter object, ignoring the value.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

object ResetFilterMapper : Function<Unit, ResetFilter> {
    override fun apply(value: Unit): ResetFilter {
        return ResetFilter
    }
}
