/*
 * Parcelable navigation key with no fields; each createController call builds a new
 * WithdrawCityController.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.city

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class WithdrawCityScreenKey : ScreenKey {

    constructor() : super()

    override fun createController(): Controller {
        return WithdrawCityController()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence marker checked by CREATOR
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawCityScreenKey> = object : Parcelable.Creator<WithdrawCityScreenKey> {
            // Any non-zero marker gives a new key, but 0 gives null, so a parcel holding 0 at this
            // point restores no key.
            override fun createFromParcel(parcel: Parcel): WithdrawCityScreenKey? {
                return if (parcel.readInt() != 0) WithdrawCityScreenKey() else null
            }

            override fun newArray(size: Int): Array<WithdrawCityScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
