/*
 * Identifies the all-purchases screen for Conductor navigation and builds its controller; holding
 * no fields, it parcels as a single int marker and restores as a fresh instance.
 */
package ru.ralvodex.switips.ui.main.purchases

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class AllPurchasesScreenKey : ScreenKey() {
    override fun createController(): Controller = AllPurchasesController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    /**
     * Reads the marker from writeToParcel: 0 yields null, any other value a new key, so exactly
     * one int must be written.
     */
    class Creator : Parcelable.Creator<AllPurchasesScreenKey> {
        override fun createFromParcel(source: Parcel): AllPurchasesScreenKey? {
            return if (source.readInt() == 0) {
                null
            } else AllPurchasesScreenKey()
        }

        override fun newArray(size: Int): Array<AllPurchasesScreenKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AllPurchasesScreenKey> = Creator()
    }
}
