/*
 * A Parcelable key that builds ProfilePhoneNumberController. It holds no fields, so its parcel
 * carries only a marker int.
 */
package ru.ralvodex.switips.ui.profile.profiledata.phonenumber

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ProfilePhoneNumberScreenKey : ScreenKey() {
    override fun createController(): Controller = ProfilePhoneNumberController()

    override fun describeContents() = 0

    /**
     * Writes 1 so that createFromParcel reads a nonzero value and returns a new key; a 0 would
     * give null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

    class Creator : Parcelable.Creator<ProfilePhoneNumberScreenKey> {
        override fun newArray(size: Int): Array<ProfilePhoneNumberScreenKey?> = arrayOfNulls(size)
        override fun createFromParcel(`in`: Parcel) =
            if (`in`.readInt() != 0) ProfilePhoneNumberScreenKey() else null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfilePhoneNumberScreenKey> = Creator()
    }
}
