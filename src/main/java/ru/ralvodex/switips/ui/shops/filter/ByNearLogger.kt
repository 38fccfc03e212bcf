/*
 * Logs each ByNear at debug level through Timber; the empty argument array means no formatting is
 * applied.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.functions.Consumer
import timber.log.Timber

object ByNearLogger : Consumer<FilterScreen.ByNear> {

    override fun accept(t: FilterScreen.ByNear) {
        Timber.d(t.toString(), *arrayOfNulls(0))
    }
}
