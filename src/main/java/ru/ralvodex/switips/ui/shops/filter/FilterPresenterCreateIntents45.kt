/*
 * RxJava mapper that ignores its Unit input and returns the single LocationChangeStarted object,
 * so every event yields the same instance rather than a new one.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.functions.Function

class FilterPresenterCreateIntents45 : Function<Unit, LocationChangeStarted> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents45()
    }

    override fun apply(it: Unit): LocationChangeStarted {
        return LocationChangeStarted
    }
}
