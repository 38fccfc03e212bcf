/*
 * Screen key that builds a ShopListController. It has no fields, so it parcels itself as a single
 * int marker.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ShopListScreenKey() : ScreenKey() {

    override fun createController(): Controller = ShopListController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // dummy value, used to return different object depending on valid/invalid parcelable data
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopListScreenKey?> = Creator()
    }

    class Creator : Parcelable.Creator<ShopListScreenKey?> {

        override fun createFromParcel(`in`: Parcel): ShopListScreenKey? {
            // A non-zero marker, which writeToParcel always writes, restores a key; zero yields
            // null instead.
            return if (`in`.readInt() != 0) ShopListScreenKey() else null
        }

        /**
         * Returns an array filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<ShopListScreenKey?> {
            return arrayOfNulls(size)
        }
    }
}
