/*
 * Wraps each emitted ProductFilter.Order from the domain entities in an UpdateOrderFilter, passing
 * the order value through unchanged.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.market.ProductFilter

object UpdateOrderFilterMapper : Function<ProductFilter.Order, UpdateOrderFilter> {
    override fun apply(value: ProductFilter.Order): UpdateOrderFilter {
        return UpdateOrderFilter(value)
    }
}
