/*
 * Navigation key for the about screen that builds its controller and can be written to and
 * restored from a parcel through its nested Creator.
 */
package ru.ralvodex.switips.ui.profile.about

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class AppAboutScreenKey() : ScreenKey() {

    override fun createController(): Controller = AppAboutController()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The key holds no data, so it writes only a nonzero marker for createFromParcel to check.
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator(
    ) : Parcelable.Creator<AppAboutScreenKey> {
        override fun createFromParcel(`in`: Parcel): AppAboutScreenKey? {
            // A read value of 0 gives null; any other value, such as the 1 written above, gives a
            // new key.
            return if (`in`.readInt() != 0) AppAboutScreenKey() else null
        }

        override fun newArray(size: Int): Array<AppAboutScreenKey?> {
            return arrayOfNulls(size)
        }
    }
}
