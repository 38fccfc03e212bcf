/*
 * Maps each Unit event to the shared SampleCheckClosed value, with no allocation.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Function

internal object SampleCheckClosedMapper: Function<Unit, SampleCheckClosed> {
    override fun apply(unit: Unit): SampleCheckClosed {
        return SampleCheckClosed
    }
}
