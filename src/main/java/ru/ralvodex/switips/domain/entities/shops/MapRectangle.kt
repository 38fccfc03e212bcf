/*
 * Holds a latitude/longitude bounding box and flattens it into an Android Parcel as four doubles,
 * which the companion CREATOR reads back into a new instance.
 */
package ru.ralvodex.switips.domain.entities.shops

import android.os.Parcel
import android.os.Parcelable

data class MapRectangle(
    val minLatitude: Double,
    val minLongitude: Double,
    val maxLatitude: Double,
    val maxLongitude: Double
) : Parcelable {

    override fun describeContents() = 0
    /**
     * Writes min-lat, min-lng, max-lat, max-lng in that order; createFromParcel reads them back in
     * the same order, so reordering either side would swap coordinates.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(minLatitude)
        parcel.writeDouble(minLongitude)
        parcel.writeDouble(maxLatitude)
        parcel.writeDouble(maxLongitude)
    }

    companion object CREATOR : Parcelable.Creator<MapRectangle> {

        /**
         * Returns a new all-zero rectangle on each call, while ZERO is one shared instance; the
         * two compare equal as data classes.
         */
        fun empty() = MapRectangle(0.0, 0.0, 0.0, 0.0)

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            MapRectangle(
                minLatitude = readDouble(),
                minLongitude = readDouble(),
                maxLatitude = readDouble(),
                maxLongitude = readDouble()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<MapRectangle>(size)

        val ZERO = MapRectangle(0.0, 0.0, 0.0, 0.0)
    }
}
