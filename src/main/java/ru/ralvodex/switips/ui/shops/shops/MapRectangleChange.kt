package ru.ralvodex.switips.ui.shops.shops

import ru.ralvodex.switips.domain.entities.shops.MapRectangle

/**
 * Screen event carrying the map rectangle after it has changed.
 */
data class MapRectangleChange(val rectangle: MapRectangle) : ScreenEvent()
