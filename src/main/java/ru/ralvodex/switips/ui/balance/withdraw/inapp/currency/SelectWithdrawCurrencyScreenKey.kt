/*
 * Parcelable key that creates the Conductor controller for the currency screen. It carries no
 * data, so the parcel holds only a marker int.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.currency

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class SelectWithdrawCurrencyScreenKey : ScreenKey() {
    override fun createController(): Controller = SelectWithdrawCurrencyController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1) // presence marker, read back by Creator
    }

    class Creator : Parcelable.Creator<SelectWithdrawCurrencyScreenKey> {
        override fun createFromParcel(source: Parcel): SelectWithdrawCurrencyScreenKey? {
            // A zero marker gives null; any other value makes a fresh key.
            return if (source.readInt() != 0) SelectWithdrawCurrencyScreenKey() else null
        }

        override fun newArray(size: Int): Array<SelectWithdrawCurrencyScreenKey?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = Creator()
    }
}
