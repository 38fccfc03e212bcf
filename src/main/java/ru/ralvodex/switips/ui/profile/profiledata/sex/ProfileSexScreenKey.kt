/*
 * A parcelable navigation key that builds the sex-selection controller; it carries no data, only a
 * marker int written to the parcel.
 */
package ru.ralvodex.switips.ui.profile.profiledata.sex

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ProfileSexScreenKey : ScreenKey() {
    override fun createController(): Controller =
        ProfileSexController()

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSexScreenKey?> = object : Parcelable.Creator<ProfileSexScreenKey?> {
            override fun createFromParcel(parcel: Parcel): ProfileSexScreenKey? {
                val stub = parcel.readInt()
                // Any nonzero marker restores a fresh key and 0 yields null; writeToParcel always
                // writes 1, so a written key always comes back.
                return if (stub != 0) ProfileSexScreenKey() else null
            }

            override fun newArray(size: Int): Array<ProfileSexScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
