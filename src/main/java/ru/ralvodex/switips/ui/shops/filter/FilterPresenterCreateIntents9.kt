/*
 * RxJava consumer that logs each order event at debug level through Timber, as the text "Order
 * changed " followed by the event's toString.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.functions.Consumer
import timber.log.Timber

class FilterPresenterCreateIntents9 : Consumer<Any> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents9()
    }

    override fun accept(event: Any) {
        // Any event that is not an OrderEvent.OrderChanged throws ClassCastException here. This
        // consumer only fits streams that emit OrderChanged.
        val orderChanged = event as OrderEvent.OrderChanged
        val sb = StringBuilder()
        sb.append("Order changed ")
        sb.append(orderChanged)
        Timber.d(sb.toString(), *arrayOf<Any>())
    }
}
