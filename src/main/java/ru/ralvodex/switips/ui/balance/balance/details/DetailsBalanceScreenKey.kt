/*
 * A navigation key for the balance details screen. It carries a month summary and a currency,
 * creates a DetailsBalanceController and round-trips itself through a Parcel. writeToParcel writes
 * the summary and then the currency name, and CREATOR reads them back in that same order, so the
 * two sides must change together.
 */
package ru.ralvodex.switips.ui.balance.balance.details

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary

class DetailsBalanceScreenKey(
    val item: FinanceMonthSummary,
    val currency: Currency
) : ScreenKey() {

    override fun createController(): Controller = DetailsBalanceController()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DetailsBalanceScreenKey> {

            override fun createFromParcel(input: Parcel): DetailsBalanceScreenKey {
                // Both reads use !!, so a parcel missing either value throws. Currency.valueOf
                // also throws when the stored name matches no constant.
                return DetailsBalanceScreenKey(
                    input.readParcelable<FinanceMonthSummary>(DetailsBalanceScreenKey::class.java.classLoader)!!,
                    Currency.valueOf(input.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<DetailsBalanceScreenKey?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(item, flags)
        // The enum is stored by name rather than ordinal, so reordering Currency constants does
        // not change what gets read back.
        dest.writeString(currency.name)
    }
}
