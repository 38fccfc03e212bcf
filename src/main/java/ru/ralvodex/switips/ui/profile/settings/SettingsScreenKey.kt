/*
 * Parcelable screen key that holds no state of its own; createController builds a new
 * SettingsController on each call.
 */
package ru.ralvodex.switips.ui.profile.settings

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class SettingsScreenKey : ScreenKey() {
    override fun createController(): Controller {
        return SettingsController()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A constant 1 is written, and createFromParcel maps only 0 to null, so a round trip
        // always yields a new key.
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<SettingsScreenKey?> {
        override fun createFromParcel(source: Parcel): SettingsScreenKey? {
            return if (source.readInt() == 0) null else SettingsScreenKey()
        }

        override fun newArray(size: Int): Array<SettingsScreenKey?> {
            return arrayOfNulls<SettingsScreenKey>(size)
        }
    }
}
