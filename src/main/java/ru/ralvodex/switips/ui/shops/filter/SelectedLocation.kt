/*
 * Screen event carrying the full location the user picked.
 */
package ru.ralvodex.switips.ui.shops.filter

import ru.ralvodex.switips.domain.entities.location.FullLocation

data class SelectedLocation(val location: FullLocation) : ScreenEvent()
