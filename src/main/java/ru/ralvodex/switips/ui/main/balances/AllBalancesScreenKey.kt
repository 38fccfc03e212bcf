/*
 * Navigation key that builds an AllBalancesController. Its parcel holds only a marker int 1; on
 * reading, a non-zero value gives a fresh key and zero gives null.
 */
package ru.ralvodex.switips.ui.main.balances

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class AllBalancesScreenKey : ScreenKey() {

    override fun createController(): Controller = AllBalancesController()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AllBalancesScreenKey?> {
        override fun createFromParcel(parcel: Parcel): AllBalancesScreenKey? {
            return if (parcel.readInt() != 0) AllBalancesScreenKey() else null
        }

        override fun newArray(size: Int): Array<AllBalancesScreenKey?> {
            return arrayOfNulls(size)
        }
    }

}
