/*
 * Maps every Unit emission to the same OpenFilter value and ignores the input.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function

object OpenFilterMapper : Function<Unit, OpenFilter> {
    override fun apply(t: Unit): OpenFilter {
        return OpenFilter
    }
}
