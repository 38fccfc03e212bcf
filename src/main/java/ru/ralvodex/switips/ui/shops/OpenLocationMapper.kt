/*
 * Maps every Unit emission to the same OpenLocation value and ignores the input.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function

object OpenLocationMapper : Function<Unit, OpenLocation> {
    override fun apply(t: Unit): OpenLocation {
        return OpenLocation
    }
}
