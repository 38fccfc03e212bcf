/*
 * Wraps each emitted ShopsFilter in a FilterChanged event, as a Kotlin function type rather than
 * an Rx Function.
 */
package ru.ralvodex.switips.ui.stories

import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

internal object ToFilterChanged : Function1<ShopsFilter, FilterChanged> {
    override fun invoke(p1: ShopsFilter): FilterChanged {
        return FilterChanged(p1)
    }
}
