/*
 * A screen event that carries the map rectangle whose change has started.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import ru.ralvodex.switips.domain.entities.shops.MapRectangle

data class MapRectangleChangeStarted(val rectangle: MapRectangle): ScreenEvent()
