/*
 * Builds the controller for the country selection screen. When written to a Parcel, the key stores
 * only an int marker, and CREATOR reads that marker back to make a fresh key with no other state.
 */
package ru.ralvodex.switips.ui.shops.country

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Deprecated("Don't use this feature")
internal class CountrySelectScreenKey() : ScreenKey() {
    override fun createController(): Controller {
        return CountrySelectController()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 1 as a presence marker. The Creator returns a new key for any nonzero int and null
     * for 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<CountrySelectScreenKey> {
        override fun createFromParcel(source: Parcel): CountrySelectScreenKey? {
            return if (source.readInt() != 0) CountrySelectScreenKey() else null
        }

        override fun newArray(size: Int): Array<CountrySelectScreenKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountrySelectScreenKey> = Creator()
    }
}
