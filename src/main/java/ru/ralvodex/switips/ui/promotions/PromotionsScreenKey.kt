/*
 * Parcelable screen key that builds a PromotionsController; it holds no data, so its parcel
 * carries only a marker int.
 */
package ru.ralvodex.switips.ui.promotions

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class PromotionsScreenKey() : ScreenKey() {

    override fun createController(): Controller = PromotionsController()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing 1 makes createFromParcel see a nonzero marker and recreate the key; a 0 there
        // would yield null instead.
        parcel.writeInt(1)
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionsScreenKey> = object : Parcelable.Creator<PromotionsScreenKey> {
            override fun createFromParcel(parcel: Parcel): PromotionsScreenKey? {
                return if (parcel.readInt() != 0) {
                    PromotionsScreenKey()
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<PromotionsScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
