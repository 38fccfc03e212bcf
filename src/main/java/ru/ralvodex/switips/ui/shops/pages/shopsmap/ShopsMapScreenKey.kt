/*
 * Parcelable navigation key for the shops map screen, so it can be saved and restored;
 * createController builds a new ShopsMapController on each call. Only scopeName goes into the
 * parcel, and Creator reads it back, so any added field must be written and read in the same
 * order.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

data class ShopsMapScreenKey(val scopeName: String) : ScreenKey() {
    override fun createController(): Controller = ShopsMapController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scopeName)
    }

    class Creator : Parcelable.Creator<ShopsMapScreenKey> {
        override fun createFromParcel(source: Parcel): ShopsMapScreenKey {
            // requireNotNull throws IllegalArgumentException if the string read is null, so a
            // malformed parcel fails here at once.
            return ShopsMapScreenKey(requireNotNull(source.readString()))
        }

        override fun newArray(size: Int): Array<ShopsMapScreenKey?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopsMapScreenKey> = Creator()
    }
}
