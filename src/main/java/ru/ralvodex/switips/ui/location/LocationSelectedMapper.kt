/*
 * Maps a selected-location state to the LocationSelected event; both modes cast the input to
 * LceStateGeneric and then ignore it, and any other mode throws NullPointerException.
 */
package ru.ralvodex.switips.ui.location

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric

class LocationSelectedMapper(private val mode: Int) : Function<Any, ScreenEvent> {
    override fun apply(t: Any): ScreenEvent = when(mode) {
        // An input that is not LceStateGeneric fails here with ClassCastException.
        0 -> t
                .let { it as LceStateGeneric<*, *> }
                .let { LocationSelected }
        1 -> t
                .let { it as LceStateGeneric<*, *> }
                .let { LocationSelected }
        else -> throw NullPointerException()
    }

    companion object {
        val zeroMode = LocationSelectedMapper(0)
        val oneMode = LocationSelectedMapper(1)
    }
}
