/*
 * Screen key that builds the change-password controller. It survives parcelling with nothing but a
 * presence marker, since it holds no data of its own.
 */
package ru.ralvodex.switips.ui.authentication.restore.changepassword

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

internal class ChangePasswordScreenKey : ScreenKey() {
    /**
     * Each call builds a fresh controller instance.
     */
    override fun createController(): Controller {
        return ChangePasswordController()
    }

    override fun describeContents(): Int = 0

    // A single non-zero int marks a present key
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ChangePasswordScreenKey> {
        override fun createFromParcel(parcel: Parcel): ChangePasswordScreenKey? {
            // Reading 0 yields null, while any non-zero int, such as the 1 written by
            // writeToParcel, recreates a new empty key.
            return if (parcel.readInt() != 0) ChangePasswordScreenKey() else null
        }

        override fun newArray(size: Int): Array<ChangePasswordScreenKey?> {
            return arrayOfNulls(size)
        }
    }
}
