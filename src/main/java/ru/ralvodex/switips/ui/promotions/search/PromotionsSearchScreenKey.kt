/*
 * A screen key with no fields that builds a PromotionsSearchController. Parceling writes only the
 * int 1, and reading it back creates a fresh key.
 */
package ru.ralvodex.switips.ui.promotions.search

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class PromotionsSearchScreenKey : ScreenKey() {
    override fun createController(): Controller {
        return PromotionsSearchController()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1) // non-null marker, checked in CREATOR
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromotionsSearchScreenKey> {
            override fun createFromParcel(source: Parcel): PromotionsSearchScreenKey? {
                // A zero marker yields null, and any other value yields a new key, since there is
                // no state to restore.
                return if (source.readInt() == 0) null else PromotionsSearchScreenKey()
            }

            override fun newArray(size: Int): Array<PromotionsSearchScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
