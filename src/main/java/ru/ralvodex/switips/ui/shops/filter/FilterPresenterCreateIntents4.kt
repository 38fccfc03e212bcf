/*
 * Internal RxJava mapper that turns each Unit event into a new ClearFilterStarted. The input
 * carries no data and is ignored.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.functions.Function

internal class FilterPresenterCreateIntents4 : Function<Unit, ClearFilterStarted> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents4()
    }

    override fun apply(it: Unit): ClearFilterStarted {
        return ClearFilterStarted()
    }
}
