/*
 * Wraps each emitted list, whose elements may be of any type, in a Products value.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

object ProductsMapper : Function<List<*>, Products> {
    override fun apply(value: List<*>): Products {
        return Products(value)
    }
}
