/*
 * RxJava mapper that discards the incoming ShopsFilter and emits a fresh UpdateCountStarted. Each
 * filter emission therefore only signals that a count update began.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

class FilterPresenterCreateIntents38 : Function<ShopsFilter, UpdateCountStarted> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents38()
    }

    override fun apply(it: ShopsFilter): UpdateCountStarted {
        return UpdateCountStarted()
    }
}
