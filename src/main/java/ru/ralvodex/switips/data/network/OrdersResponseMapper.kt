/*
 * An RxJava Function that turns demo order data, OrdersResponseDemoNM, into the regular
 * OrdersResponseNM. It hands all the work to the toOrdersResponseNM extension.
 */
package ru.ralvodex.switips.data.network

import io.reactivex.functions.Function

import ru.ralvodex.switips.data.network.models.OrdersResponseDemoNM
import ru.ralvodex.switips.data.network.models.OrdersResponseNM

internal object OrdersResponseMapper: Function<OrdersResponseDemoNM, OrdersResponseNM> {
    override fun apply(nm: OrdersResponseDemoNM) : OrdersResponseNM {
        return nm.toOrdersResponseNM()
    }
}
