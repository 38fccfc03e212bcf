/*
 * Maps each Unit emission to the same OrderEvent.StartOrderByNear value.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.functions.Function

object StartOrderByNearIntent : Function<Unit, Any> {

    override fun apply(t: Unit): Any = OrderEvent.StartOrderByNear
}
