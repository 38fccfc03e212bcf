/*
 * RxJava mapper that ignores the Unit it receives and emits a new ShowStarted for every event.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.functions.Function

class FilterPresenterCreateIntents36 : Function<Unit, ShowStarted> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents36()
    }

    override fun apply(it: Unit): ShowStarted {
        return ShowStarted()
    }
}
