/*
 * Parcelable navigation key that recreates the balance screen by building a BalanceController.
 */
package ru.ralvodex.switips.ui.balance.balance

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class BalanceScreenKey() : ScreenKey() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 as a presence marker; the Creator maps a 0 to null.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun createController(): Controller = BalanceController()

    class Creator : Parcelable.Creator<BalanceScreenKey> {
        override fun createFromParcel(p: Parcel): BalanceScreenKey? {
            // Because writeToParcel always writes 1, a parcel from this class always yields a new
            // key.
            return if (p.readInt() == 0) null
            else BalanceScreenKey()
        }

        override fun newArray(size: Int): Array<BalanceScreenKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable lookup expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BalanceScreenKey> = Creator()
    }
}
