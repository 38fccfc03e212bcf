/*
 * Navigation key for the cards screen that creates a CardsController and round-trips through a
 * Parcel as a single int marker.
 */
package ru.ralvodex.switips.ui.cards.cards

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class CardsScreenKey : ScreenKey() {
    override fun createController(): Controller {
        return CardsController()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes marker 1, and createFromParcel turns any non-zero marker into a fresh key and 0 into
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)

    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<CardsScreenKey> = object : Parcelable.Creator<CardsScreenKey> {
            override fun createFromParcel(source: Parcel): CardsScreenKey? {
                return when (source.readInt()) {
                    0 -> null
                    else -> CardsScreenKey()
                }
            }

            override fun newArray(size: Int): Array<CardsScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
