/*
 * Wraps each emitted Order in a new SelectOrderIntent for RxJava map operators.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.order.Order

internal object SelectOrderIntentMapper : Function<Order, SelectOrderIntent> {
    override fun apply(it: Order): SelectOrderIntent {
        return SelectOrderIntent(it)
    }
}
