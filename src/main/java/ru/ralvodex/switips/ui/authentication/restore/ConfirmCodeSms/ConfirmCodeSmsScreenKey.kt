/*
 * Navigation key for the SMS code confirmation screen that carries the phone number and can be
 * written to and read back from a Parcel.
 */
package ru.ralvodex.switips.ui.authentication.restore.ConfirmCodeSms

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

data class ConfirmCodeSmsScreenKey(
    val phone: String
) : ScreenKey() {

    /**
     * Each call builds a new controller instance.
     */
    override fun createController(): Controller = ConfirmCodeSmsController()

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ConfirmCodeSmsScreenKey> =
            object : Parcelable.Creator<ConfirmCodeSmsScreenKey> {
                override fun createFromParcel(parcel: Parcel): ConfirmCodeSmsScreenKey {
                    // Reads the single string that writeToParcel writes; both sides must keep the
                    // same order if fields are added.
                    return ConfirmCodeSmsScreenKey(parcel.readString())
                }

                override fun newArray(size: Int): Array<ConfirmCodeSmsScreenKey?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
    }

}
