/*
 * Navigation key that opens the transfer-success screen. It carries no data of its own, so
 * parcelling writes only a presence marker. Restoring the key from a parcel yields a new,
 * equivalent key.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.transfer

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class SuccessTransferScreenKey: ScreenKey() {
    override fun createController(): Controller {
        return SuccessTransferController()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This marker is the only thing written. `createFromParcel` must read exactly one int
        // back, or the parcel stream would be out of step.
        parcel.writeInt(1)
    }

    class Creator: Parcelable.Creator<SuccessTransferScreenKey?> {
        override fun createFromParcel(parcel: Parcel): SuccessTransferScreenKey? {
            val present =
                parcel.readInt()
            // A zero marker restores to null, and any non-zero marker restores to a fresh key.
            return if (present != 0) {
                SuccessTransferScreenKey()
            } else null
        }

        override fun newArray(size: Int): Array<SuccessTransferScreenKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = Creator()
    }
}
