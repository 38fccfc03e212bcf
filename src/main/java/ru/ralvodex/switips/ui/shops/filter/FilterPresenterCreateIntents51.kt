/*
 * RxJava mapper that ignores its Unit input and always returns the single UpdateCategoryStarted
 * object, so no new instance is created per event.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.functions.Function

class FilterPresenterCreateIntents51 : Function<Unit, UpdateCategoryStarted> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents51()
    }

    override fun apply(it: Unit): UpdateCategoryStarted {
        return UpdateCategoryStarted
    }
}
