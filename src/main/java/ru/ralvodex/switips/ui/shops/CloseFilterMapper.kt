/*
 * Maps every Unit emission to the same CloseFilter value and ignores the input.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function

object CloseFilterMapper : Function<Unit, CloseFilter> {
    override fun apply(t: Unit): CloseFilter {
        return CloseFilter
    }
}
