/*
 * Holds a map camera's latitude, longitude and zoom, and lets it be written to and rebuilt from an
 * Android Parcel.
 */
package ru.ralvodex.switips.domain.entities.maps

import android.os.Parcel
import android.os.Parcelable

data class MapCameraPosition(val latitude: Double, val longitude: Double, val zoom: Float) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeFloat(zoom)
    }

    class Creator :
        Parcelable.Creator<MapCameraPosition> {
        /**
         * Reads back in the order writeToParcel wrote them, two doubles then a float. Kotlin
         * evaluates arguments left to right, so the first double becomes latitude.
         */
        override fun createFromParcel(src: Parcel): MapCameraPosition {
            return MapCameraPosition(src.readDouble(), src.readDouble(), src.readFloat())
        }

        override fun newArray(size: Int): Array<MapCameraPosition?> {
            return arrayOfNulls<MapCameraPosition>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapCameraPosition> =
            Creator()
    }
}
