/*
 * Turns each emitted string into a MinSumChange, passing the text through unchanged.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

object MinSumChangeMapper : Function<String, MinSumChange> {
    override fun apply(value: String): MinSumChange {
        return MinSumChange(value)
    }
}
