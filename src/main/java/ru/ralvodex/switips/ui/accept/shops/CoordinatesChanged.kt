/*
 * Screen event carrying one Coordinates value, compared by value.
 */
package ru.ralvodex.switips.ui.accept.shops

import ru.ralvodex.switips.domain.entities.location.Coordinates

data class CoordinatesChanged(val coordinates: Coordinates): ScreenEvent()
