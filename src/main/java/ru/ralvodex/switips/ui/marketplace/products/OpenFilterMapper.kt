/*
 * Maps every Unit emission to the single OpenFilter object, ignoring it.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

object OpenFilterMapper : Function<Unit, OpenFilter> {
    override fun apply(value: Unit): OpenFilter {
        return OpenFilter
    }
}
