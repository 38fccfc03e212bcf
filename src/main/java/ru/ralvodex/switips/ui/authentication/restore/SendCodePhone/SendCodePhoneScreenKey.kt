/*
 * Navigation key that creates the send-code controller and can be written to and read back from a
 * Parcel.
 */
package ru.ralvodex.switips.ui.authentication.restore.SendCodePhone

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class SendCodePhoneScreenKey : ScreenKey() {

    override fun createController(): Controller {
        return SendCodePhoneController()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The key has no fields, so only a single int marker is written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SendCodePhoneScreenKey> = object : Parcelable.Creator<SendCodePhoneScreenKey> {
            override fun createFromParcel(source: Parcel): SendCodePhoneScreenKey? {
                val elementsCount = source.readInt()
                // A non-zero marker, such as the 1 written above, gives a new key; a zero gives
                // null.
                if (elementsCount != 0) {
                    return SendCodePhoneScreenKey()
                } else {
                    return null
                }
            }

            override fun newArray(size: Int): Array<SendCodePhoneScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
