/*
 * Rx error fallback that ignores the throwable and yields Coordinates.empty, so coordinate streams
 * end with a value.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Function

import ru.ralvodex.switips.domain.entities.location.Coordinates

internal object FilterCoordinatesErrorFallback : Function<Throwable, Coordinates> {
    override fun apply(throwable: Throwable) = Coordinates.empty
}
