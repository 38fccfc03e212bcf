/*
 * Screen key that creates the consideration controller and writes itself to a parcel as a single
 * marker int.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.consideration

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ConsiderationScreenKey(): ScreenKey() {
    override fun createController(): Controller = ConsiderationController()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The key has no fields, so it writes only the marker 1, which createFromParcel reads
        // back.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsiderationScreenKey> {
        override fun createFromParcel(parcel: Parcel): ConsiderationScreenKey? {
            // A marker of 0 gives null, and any nonzero value rebuilds an empty key.
            return if (parcel.readInt() != 0) ConsiderationScreenKey() else null
        }

        override fun newArray(size: Int): Array<ConsiderationScreenKey?> {
            return arrayOfNulls(size)
        }
    }
}
