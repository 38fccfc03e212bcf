/*
 * Non-null holder around an optional LatLng; data-class equality compares the point.
 */
package ru.ralvodex.switips.ui.location

import com.google.android.gms.maps.model.LatLng

data class LatLngWrapper(val latLng: LatLng?)
