/*
 * Screen key from which navigation builds this screen's Conductor controller. It holds no data, so
 * parceling writes only a marker int and Creator returns a new key.
 */
package ru.ralvodex.switips.ui.authentication.restore.ChangePasswordSms

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ChangePasswordSmsScreenKey() : ScreenKey() {

    override fun createController(): Controller = ChangePasswordSmsController()


    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The key carries no data; a non-zero marker tells Creator to restore an instance
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ChangePasswordSmsScreenKey> {
        override fun createFromParcel(source: Parcel): ChangePasswordSmsScreenKey? {
            // A zero marker gives null, but writeToParcel always writes 1, so parcels written by
            // this key restore a new instance.
            return if (source.readInt() == 0) null else ChangePasswordSmsScreenKey()
        }

        override fun newArray(size: Int): Array<ChangePasswordSmsScreenKey?> {
            return arrayOfNulls(size)
        }

    }
}
