/*
 * Screen event carrying one MapRectangle, compared by value as a data class.
 */
package ru.ralvodex.switips.ui.accept.shops

import ru.ralvodex.switips.domain.entities.shops.MapRectangle

data class MapRectangleChangeStarted(val rectangle: MapRectangle) : ScreenEvent()
