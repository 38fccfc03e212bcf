/*
 * Maps each Unit event to the same ShowSampleCheck reference.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Function

internal object ShowSampleCheckMapper : Function<Unit, ShowSampleCheck> {
    override fun apply(unit: Unit): ShowSampleCheck {
        return ShowSampleCheck
    }
}
