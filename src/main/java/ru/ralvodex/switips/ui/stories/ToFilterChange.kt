/*
 * Ignores the filter state value and emits an empty FilterChange event, whatever the state holds.
 */
package ru.ralvodex.switips.ui.stories

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object ToFilterChange : Function<LceStateGeneric<*, *>, FilterChange> {
    override fun apply(p1: LceStateGeneric<*, *>): FilterChange {
        return FilterChange()
    }
}
