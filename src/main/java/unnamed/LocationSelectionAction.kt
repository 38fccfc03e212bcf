/*
 * Runs one of two location-screen actions on a LocationPresenter, reading the event subtype that
 * matches caseIndex. Case 0 stores the location from a StartChoiceLocation in the
 * selected-location model. Case 1 refreshes the location model with the city name from a
 * StartSearchCity. Both cases return null, and other indices throw KotlinNullPointerException.
 */
package unnamed

import ru.ralvodex.switips.domain.location.LocationModelImpl
import ru.ralvodex.switips.domain.location.SelectedLocationModelImpl
import ru.ralvodex.switips.ui.location.LocationPresenter
import ru.ralvodex.switips.ui.location.ScreenEvent
import ru.ralvodex.switips.ui.location.StartChoiceLocation
import ru.ralvodex.switips.ui.location.StartSearchCity

class LocationSelectionAction(
  val caseIndex: Int,
  val target: Any,
  val payload: Any
) : Function0<Any?> {
  override fun invoke(): Any? {
    when (caseIndex) {
      0 -> 
        {
          val presenter = target as LocationPresenter
          val event = payload as ScreenEvent
          // The event must be the subtype that matches the case, otherwise the cast throws
          // ClassCastException.
          val location = (event as StartChoiceLocation).location
          (presenter.selectedLocationmodel as SelectedLocationModelImpl).updateLocation(location)
          return null
        }
      1 -> 
        {
          val presenter = target as LocationPresenter
          val event = payload as ScreenEvent
          val name = (event as StartSearchCity).name
          (presenter.locationModel as LocationModelImpl).refresh(name)
          return null
        }
      else -> throw KotlinNullPointerException()
    }
  }
}
