/*
 * Wraps a ShopsFilter unchanged in FilterChanged, using a plain Kotlin function type rather than
 * an RxJava Function.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

internal object FilterChangedMapper : (ShopsFilter) -> FilterChanged {
    override fun invoke(filter: ShopsFilter): FilterChanged {
        return FilterChanged(filter = filter)
    }
}
