/*
 * Identifies the name-and-surname screen for navigation and builds its Conductor controller. The
 * key holds no state, so parcelling writes a single marker int. The Creator rebuilds a fresh key
 * when it reads a nonzero marker and returns null otherwise.
 */
package ru.ralvodex.switips.ui.profile.profiledata.namesurname

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ProfileNameSurnameScreenKey : ScreenKey() {

    override fun createController(): Controller = ProfileNameSurnameController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing 1 makes createFromParcel read a nonzero value and recreate the key.
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<ProfileNameSurnameScreenKey> {
        override fun createFromParcel(`in`: Parcel): ProfileNameSurnameScreenKey? {
            return if (`in`.readInt() != 0) ProfileNameSurnameScreenKey() else null
        }

        override fun newArray(size: Int): Array<ProfileNameSurnameScreenKey?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android finds the creator through this static field named CREATOR.
         */
        @JvmField val CREATOR: Parcelable.Creator<ProfileNameSurnameScreenKey> = Creator()
    }
}
