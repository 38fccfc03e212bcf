/*
 * A parcelable screen key that builds ProfileCountryController and writes a single marker int so
 * it survives parcelling.
 */
package ru.ralvodex.switips.ui.profile.profiledata.country

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ProfileCountryScreenKey : ScreenKey() {

     override fun createController(): Controller {
        return ProfileCountryController()
    }

    override fun describeContents(): Int = 0

    /**
     * Writes 1 as a presence marker, and createFromParcel reads it back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable lookup needs.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileCountryScreenKey?> = Creator()
    }

    class Creator : Parcelable.Creator<ProfileCountryScreenKey?> {
        override fun createFromParcel(`in`: Parcel): ProfileCountryScreenKey? {
            // A non-zero marker gives a new key and zero gives null. The key holds no state, so
            // nothing else is read.
            return if (`in`.readInt() != 0) ProfileCountryScreenKey() else null
        }

        override fun newArray(size: Int): Array<ProfileCountryScreenKey?> {
            return arrayOfNulls(size)
        }
    }
}
