/*
 * Navigation key for the search screen that builds a SearchController and, carrying no data,
 * round-trips through a Parcel as a single int marker.
 */
package ru.ralvodex.switips.ui.shops.search

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ShopsSearchScreenKey : ScreenKey() {

    override fun createController(): Controller {
        return SearchController()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a non-zero marker so createFromParcel rebuilds an instance rather than null.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<ShopsSearchScreenKey?> {
            override fun createFromParcel(parcel: Parcel): ShopsSearchScreenKey? {
                val nullMarker = parcel.readInt()

                // Any non-zero marker yields a new key; zero yields null.
                return if (nullMarker != 0) {
                    ShopsSearchScreenKey()
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<ShopsSearchScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
