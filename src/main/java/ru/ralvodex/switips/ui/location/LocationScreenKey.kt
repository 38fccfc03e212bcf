/*
 * A navigation key that builds a new LocationController. Its parcel form is a single int of 1.
 */
package ru.ralvodex.switips.ui.location

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class LocationScreenKey : ScreenKey() {
    override fun createController(): Controller = LocationController()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationScreenKey> {
            override fun createFromParcel(source: Parcel): LocationScreenKey? =
                if (source.readInt() != 0) LocationScreenKey() else null

            override fun newArray(size: Int): Array<LocationScreenKey?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
