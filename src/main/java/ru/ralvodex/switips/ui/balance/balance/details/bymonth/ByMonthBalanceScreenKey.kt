/*
 * Identifies the by-month balance screen by currency, builds its Conductor controller, and writes
 * the currency to a Parcel by its enum name.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.Currency

class ByMonthBalanceScreenKey(val currency: Currency) : ScreenKey() {
    override fun createController(): Controller = ByMonthBalanceController()

    class Creator : Parcelable.Creator<ByMonthBalanceScreenKey> {
        override fun createFromParcel(source: Parcel): ByMonthBalanceScreenKey =
                ByMonthBalanceScreenKey(Currency.valueOf(source.readString()!!))

        override fun newArray(size: Int): Array<ByMonthBalanceScreenKey?> =
                arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(currency.name)
    }

    companion object {
        /**
         * Android finds the Parcelable creator through this static CREATOR field.
         */
        @JvmField val CREATOR = Creator()
    }
}
