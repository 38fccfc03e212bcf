/*
 * Navigation key for the login screen. It builds a new LoginController and is Parcelable, storing
 * only the showSessionExpired flag.
 */
package ru.ralvodex.switips.ui.authentication.login

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

data class LoginScreenKey(
    val showSessionExpired: Boolean
) : ScreenKey() {

    override fun createController(): Controller {
        return LoginController()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as 1 or 0. createFromParcel reads back the same single int and
        // treats any nonzero value as true.
        parcel.writeInt(if (showSessionExpired) 1 else 0)
    }

    class Creator : Parcelable.Creator<LoginScreenKey> {
        override fun createFromParcel(parcel: Parcel): LoginScreenKey {
            val showSessionExpired = parcel.readInt() != 0
            return LoginScreenKey(showSessionExpired)
        }

        override fun newArray(size: Int): Array<LoginScreenKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LoginScreenKey> = Creator()
    }
}
