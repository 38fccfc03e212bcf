/*
 * Screen key that builds the suggestion controller and parcels itself as a single marker int,
 * since it holds no fields.
 */
package ru.ralvodex.switips.ui.auth.pin.pin.suggestion

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class PinSetupSuggestionScreenKey : ScreenKey() {

    override fun createController(): Controller = PinSetupSuggestionController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 because createFromParcel returns null when it reads 0 and a fresh key for any
        // nonzero value.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<PinSetupSuggestionScreenKey> {
        override fun createFromParcel(parcel: Parcel): PinSetupSuggestionScreenKey? =
                if (parcel.readInt() != 0) PinSetupSuggestionScreenKey() else null
        override fun newArray(size: Int) = arrayOfNulls<PinSetupSuggestionScreenKey?>(size)
    }
}
