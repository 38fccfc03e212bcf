/*
 * Parcelable navigation key that builds a ProfileBirthdayController; it holds no fields, so the
 * parcel carries only a marker int that Creator reads back to decide whether to rebuild the key.
 */
package ru.ralvodex.switips.ui.profile.profiledata.birthday

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ProfileBirthdayScreenKey : ScreenKey() {

    override fun createController(): Controller = ProfileBirthdayController()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 so createFromParcel reads a nonzero value and returns a new key.
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<ProfileBirthdayScreenKey> {
        override fun createFromParcel(`in`: Parcel): ProfileBirthdayScreenKey? {
            // A zero marker produces null instead of a key.
            return if (`in`.readInt() != 0) ProfileBirthdayScreenKey()
            else null
        }

        override fun newArray(size: Int): Array<ProfileBirthdayScreenKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which Android's Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
