/*
 * Builds a new UpdateCountQueryStarted for each ShopsFilter without arguments. None of the
 * filter's contents are read, so only the emission matters.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

object UpdateCountQueryMapper : Function<ShopsFilter, UpdateCountQueryStarted> {
    override fun apply(t: ShopsFilter): UpdateCountQueryStarted {
        return UpdateCountQueryStarted()
    }
}
