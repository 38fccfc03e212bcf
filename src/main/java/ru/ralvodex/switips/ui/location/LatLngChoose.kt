/*
 * Screen event carrying a chosen map point, which may be null.
 */
package ru.ralvodex.switips.ui.location

import com.google.android.gms.maps.model.LatLng

data class LatLngChoose(val latLng: LatLng?): ScreenEvent()
