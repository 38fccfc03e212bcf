/*
 * Navigation key that builds a new SignUpCountryController and survives parceling without carrying
 * data. writeToParcel writes one int marker, and CREATOR reads it back, returning a new key when
 * it is nonzero or null when it is zero.
 */
package ru.ralvodex.switips.ui.authentication.signup.country

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class SignUpCountryScreenKey : ScreenKey() {
    override fun createController(): Controller {
        return SignUpCountryController()
    }

    override fun describeContents(): Int {
        return 0
    }

    // The key has no state; only a non-null marker is written
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignUpCountryScreenKey?> = object : Parcelable.Creator<SignUpCountryScreenKey?> {
            override fun createFromParcel(`in`: Parcel): SignUpCountryScreenKey? {
                // Any nonzero marker, such as the 1 written above, yields a new key, and a zero
                // yields null.
                return if (`in`.readInt() != 0) {
                    SignUpCountryScreenKey()
                } else null
            }

            override fun newArray(size: Int): Array<SignUpCountryScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
