/*
 * Parcelable screen key that creates a SendCodeController for navigation. It holds no data, so it
 * writes a single int 1 as a marker. Reading it back gives a new key when that int is non-zero and
 * null otherwise. newArray returns an array filled with nulls, which the nullable element type
 * allows.
 */
package ru.ralvodex.switips.ui.authentication.restore.sendcode

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class SendCodeScreenKey : ScreenKey() {
    override fun createController(): Controller {
        return SendCodeController()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendCodeScreenKey?> = object : Parcelable.Creator<SendCodeScreenKey?> {
            override fun createFromParcel(`in`: Parcel) = when {
                `in`.readInt() != 0 -> SendCodeScreenKey()
                else -> null
            }
            override fun newArray(size: Int): Array<SendCodeScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
