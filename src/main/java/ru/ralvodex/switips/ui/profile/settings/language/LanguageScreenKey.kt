/*
 * Lets navigation build the language settings controller from a parcelable key that holds only a
 * presence marker.
 */
package ru.ralvodex.switips.ui.profile.settings.language

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class LanguageScreenKey() : ScreenKey() {
    override fun createController(): Controller = LanguageController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<LanguageScreenKey> {
        override fun createFromParcel(parcel: Parcel): LanguageScreenKey? {
            // writeToParcel always writes 1, so a written key reads back as a new instance; a zero
            // marker gives null.
            return if (parcel.readInt() != 0) LanguageScreenKey() else null
        }

        override fun newArray(size: Int): Array<LanguageScreenKey?> {
            return arrayOfNulls(size)
        }
    }
}
