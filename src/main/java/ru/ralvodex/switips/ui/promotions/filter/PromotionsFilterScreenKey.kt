/*
 * Screen key that builds a PromotionsFilterController and parcels itself as a single int marker,
 * since it has no fields of its own.
 */
package ru.ralvodex.switips.ui.promotions.filter

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class PromotionsFilterScreenKey : ScreenKey() {
    override fun createController(): Controller
            = PromotionsFilterController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 as a presence marker; createFromParcel returns null only when it reads 0.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<PromotionsFilterScreenKey> {
        override fun createFromParcel(parcel: Parcel): PromotionsFilterScreenKey? {
            if (parcel.readInt() == 0) return null
            return PromotionsFilterScreenKey()
        }

        override fun newArray(size: Int): Array<PromotionsFilterScreenKey?> {
            return arrayOfNulls(size)
        }
    }
}
