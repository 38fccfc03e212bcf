/*
 * Navigation key that opens a ShopController for a shop id, an update flag and a starting page,
 * written to a Parcel field by field.
 */
package ru.ralvodex.switips.ui.shops.shop

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.ui.routing.ShopScreenPage

data class ShopScreenKey(
    val shopId: String,
    val needToUpdate: Boolean,
    val page: ShopScreenPage
) : ScreenKey() {

    override fun createController(): Controller {
        return ShopController()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shopId)
        // The Boolean is stored as an int, 1 or 0; reading treats any non-zero as true.
        parcel.writeInt(if (needToUpdate) 1 else 0)
        // Stores the enum constant's name, so renaming a ShopScreenPage constant makes valueOf
        // throw for parcels written earlier.
        parcel.writeString(page.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<ShopScreenKey?> {
            override fun createFromParcel(parcel: Parcel): ShopScreenKey? {
                // Reads in the order written; a null shop id or page name throws.
                return ShopScreenKey(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    ShopScreenPage.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<ShopScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
