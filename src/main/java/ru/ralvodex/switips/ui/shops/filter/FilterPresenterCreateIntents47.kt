/*
 * RxJava mapper that wraps each FullLocation in a new SelectedLocation, passing the location
 * through unchanged.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.location.FullLocation

class FilterPresenterCreateIntents47 : Function<FullLocation, SelectedLocation> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents47()
    }

    override fun apply(it: FullLocation): SelectedLocation {
        return SelectedLocation(it)
    }
}
