/*
 * Navigation key that creates a new ProfileSmsCodeController and parcels itself as a single int
 * marker.
 */
package ru.ralvodex.switips.ui.profile.sendsmscode

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ProfileSmsCodeScreenKey : ScreenKey() {
    override fun createController(): Controller {
        return ProfileSmsCodeController()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The key has no fields, so this marker is the only data it parcels.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ProfileSmsCodeScreenKey> {
        /**
         * A nonzero marker restores a new key, and zero gives null.
         */
        override fun createFromParcel(parcel: Parcel): ProfileSmsCodeScreenKey? {
            return if (parcel.readInt() != 0)
                ProfileSmsCodeScreenKey()
            else null
        }

        override fun newArray(size: Int): Array<ProfileSmsCodeScreenKey?> {
            return arrayOfNulls(size)
        }
    }

}
