/*
 * Builds a new UpdateCountStarted for each ShopsFilter without arguments. The filter is never
 * read, so only the emission itself matters.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

object UpdateCountMapper : Function<ShopsFilter, UpdateCountStarted> {
    override fun apply(t: ShopsFilter): UpdateCountStarted {
        return UpdateCountStarted()
    }
}
