/*
 * RxJava mapper that wraps each ShopsFilter.Order in a new OrderEvent.OrderChanged, turning the
 * view's raw order choices into presenter events.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

class FilterPresenterCreateIntents8 : Function<ShopsFilter.Order, OrderEvent.OrderChanged> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents8()
    }

    override fun apply(it: ShopsFilter.Order): OrderEvent.OrderChanged {
        return OrderEvent.OrderChanged(it)
    }
}
