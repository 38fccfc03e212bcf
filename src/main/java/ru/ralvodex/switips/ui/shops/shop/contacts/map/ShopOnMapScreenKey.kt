/*
 * Parcelable screen key holding a shop id, a title and an address index, which builds a new
 * ShopOnMapController on each createController call.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts.map

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

data class ShopOnMapScreenKey(val shopId: String, val title: String, val addressInFocus: Int) : ScreenKey() {

    override fun createController(): Controller {
        return ShopOnMapController()
    }

    /**
     * Write order must match the reads in createFromParcel: two strings, then one int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shopId)
        dest.writeString(title)
        dest.writeInt(addressInFocus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopOnMapScreenKey> = object : Parcelable.Creator<ShopOnMapScreenKey> {
            override fun createFromParcel(source: Parcel): ShopOnMapScreenKey {
                // The !! asserts non-null strings, so a parcel with null in either slot throws
                // NullPointerException.
                return ShopOnMapScreenKey(source.readString()!!, source.readString()!!, source.readInt())
            }

            override fun newArray(size: Int): Array<ShopOnMapScreenKey?> {
                return arrayOfNulls<ShopOnMapScreenKey>(size)
            }
        }
    }
}
