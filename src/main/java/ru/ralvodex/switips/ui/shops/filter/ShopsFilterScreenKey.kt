/*
 * Navigation key for the shops filter screen that builds a FilterController and writes withSort
 * and owner to a Parcel, so the key can be rebuilt later by CREATOR.
 */
package ru.ralvodex.switips.ui.shops.filter

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.ui.routing.FilterScreenOwner

data class ShopsFilterScreenKey(val withSort: Boolean, val owner: FilterScreenOwner) : ScreenKey() {
    override fun createController(): Controller = FilterController()

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match createFromParcel: the flag as 1 or 0 first, then the owner's enum
        // name.
        parcel.writeInt(if (withSort) 1 else 0)
        parcel.writeString(owner.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShopsFilterScreenKey> {
            override fun createFromParcel(input: Parcel): ShopsFilterScreenKey {
                return ShopsFilterScreenKey(
                    withSort = input.readInt() != 0,
                    owner = FilterScreenOwner.valueOf(input.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<ShopsFilterScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
