/*
 * RxJava mapper that ignores the ShopsFilter it receives and emits a fresh
 * UpdateCountQueryStarted. The filter's contents never reach the resulting event.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

class FilterPresenterCreateIntents41 : Function<ShopsFilter, UpdateCountQueryStarted> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents41()
    }

    override fun apply(it: ShopsFilter): UpdateCountQueryStarted {
        return UpdateCountQueryStarted()
    }
}
