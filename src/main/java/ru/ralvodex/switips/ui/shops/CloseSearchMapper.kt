/*
 * Maps every Unit emission to the same CloseSearch value and ignores the input.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function

internal object CloseSearchMapper : Function<Unit, CloseSearch> {
    override fun apply(t: Unit): CloseSearch {
        return CloseSearch
    }
}
