/*
 * Navigation key for the profile screen: it builds a ProfileController and parcels itself as one
 * int flag, because it holds no other state.
 */
package ru.ralvodex.switips.ui.profile

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ProfileScreenKey : ScreenKey() {

    override fun createController(): Controller = ProfileController()

    /**
     * The key has no fields, so nothing but the flag needs writing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // marks a non-null key for createFromParcel
        parcel.writeInt(1)
    }


    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ProfileScreenKey?> {
            override fun createFromParcel(source: Parcel): ProfileScreenKey? {
                // Zero yields null; any other value, including the 1 written above, yields a new
                // key.
                return if (source.readInt() != 0) ProfileScreenKey() else null
            }

            override fun newArray(size: Int): Array<ProfileScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
