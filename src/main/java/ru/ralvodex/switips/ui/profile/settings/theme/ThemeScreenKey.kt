/*
 * Parcelable navigation key whose createController builds a new ThemeController on each call.
 */
package ru.ralvodex.switips.ui.profile.settings.theme

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ThemeScreenKey : ScreenKey() {
    override fun createController(): Controller = ThemeController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The key has no fields, so a single marker int is all that is written.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ThemeScreenKey> {
        override fun createFromParcel(parcel: Parcel): ThemeScreenKey? {
            // Any nonzero marker yields a new key, and a zero yields null.
            return if (parcel.readInt() != 0) ThemeScreenKey() else null
        }

        override fun newArray(size: Int): Array<ThemeScreenKey?> {
            return arrayOfNulls(size)
        }
    }
}
