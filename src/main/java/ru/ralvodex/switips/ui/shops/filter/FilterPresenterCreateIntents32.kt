/*
 * Internal RxJava mapper that wraps each emitted Int in a new CountResult. It holds no state, so
 * the one shared INSTANCE can be reused.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.functions.Function

internal class FilterPresenterCreateIntents32 : Function<Int, CountResult> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents32()
    }

    override fun apply(it: Int): CountResult {
        return CountResult(it)
    }
}
