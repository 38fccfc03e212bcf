/*
 * Screen key that opens the profile promocode controller and survives parcelling with no payload
 * beyond a presence marker.
 */
package ru.ralvodex.switips.ui.promocode.profile

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ProfilePromocodeScreenKey : ScreenKey() {

    override fun createController(): Controller = ProfilePromocodeController()

    override fun describeContents(): Int = 0

    /**
     * Writes 1 as the marker; createFromParcel reads it back and builds a fresh key when it is
     * nonzero, returning null for 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfilePromocodeScreenKey?> = object : Parcelable.Creator<ProfilePromocodeScreenKey?> {
            override fun createFromParcel(source: Parcel) =
                if (source.readInt() != 0) ProfilePromocodeScreenKey() else null

            override fun newArray(size: Int): Array<ProfilePromocodeScreenKey?> =
                arrayOfNulls(size)
        }
    }
}
