/*
 * Screen event carrying a new map camera position for the screen.
 */
package ru.ralvodex.switips.ui.shops.shops

import ru.ralvodex.switips.domain.entities.maps.MapCameraPosition

data class CameraPositionEvent(val cameraPosition: MapCameraPosition) : ScreenEvent()
