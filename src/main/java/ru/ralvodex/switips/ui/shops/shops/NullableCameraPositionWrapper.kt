/*
 * Lets an optional camera position travel as a non-null value; it is not a screen event.
 */
package ru.ralvodex.switips.ui.shops.shops

import ru.ralvodex.switips.domain.entities.maps.MapCameraPosition

data class NullableCameraPositionWrapper(val mapCameraPosition: MapCameraPosition?)
