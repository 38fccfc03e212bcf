/*
 * Parcelable screen key that creates a ShopsController. It holds no fields, so its parcel carries
 * only a 1 marker, which CREATOR reads back.
 */
package ru.ralvodex.switips.ui.shops

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ShopsScreenKey() : ScreenKey() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun createController(): Controller = ShopsController()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShopsScreenKey?> {
            // A nonzero marker rebuilds a fresh key; zero gives null, which writeToParcel here
            // never writes.
            override fun createFromParcel(source: Parcel): ShopsScreenKey? = if (source.readInt() != 0) {
                ShopsScreenKey()
            } else {
                null
            }

            override fun newArray(size: Int): Array<ShopsScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }

}
