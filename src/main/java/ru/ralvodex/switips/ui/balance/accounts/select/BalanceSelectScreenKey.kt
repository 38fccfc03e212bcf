/*
 * Navigation key for the selection screen that carries its three arguments, builds its controller,
 * and packs itself into a Parcel so it can be rebuilt later.
 */
package ru.ralvodex.switips.ui.balance.accounts.select

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

data class BalanceSelectScreenKey(
    val selectedCurrency: String,
    val disabledCurrency: String,
    val isFromCurrency: Boolean
) : ScreenKey() {


    override fun createController(): Controller {
        return BalanceSelectController()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(selectedCurrency)
            writeString(disabledCurrency)
            writeInt(if (isFromCurrency) 1 else 0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BalanceSelectScreenKey> = Creator()
    }

    class Creator : Parcelable.Creator<BalanceSelectScreenKey> {
        override fun createFromParcel(source: Parcel): BalanceSelectScreenKey {
            // Fields are read in the same order writeToParcel writes them, with the boolean stored
            // as 1 or 0. A null string read from the parcel throws here.
            return BalanceSelectScreenKey(source.readString()!!, source.readString()!!, source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<BalanceSelectScreenKey?> = arrayOfNulls(size)
    }
}
