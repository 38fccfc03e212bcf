/*
 * Error handler for RxJava streams that turns any error into Coordinates.empty instead of failing.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.location.Coordinates

object EmptyCoordinatesOnError : Function<Throwable, Coordinates> {
  override fun apply(it: Throwable): Coordinates = Coordinates.empty
}
