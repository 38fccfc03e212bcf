/*
 * Identifies the manual purchase acceptance screen by the Purchase it shows and creates its
 * Conductor controller. It is Parcelable by writing the purchase as a Serializable.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.accept

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.purchase.Purchase

class ManualPurchaseAcceptScreenKey(
    val purchase: Purchase
) : ScreenKey() {
    /**
     * A new controller is made on each call, and the purchase is not handed to it here.
     */
    override fun createController(): Controller {
        return ManualPurchaseAcceptController()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(purchase)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManualPurchaseAcceptScreenKey?> = Creator()
    }

    class Creator : Parcelable.Creator<ManualPurchaseAcceptScreenKey?> {
        override fun createFromParcel(source: Parcel): ManualPurchaseAcceptScreenKey? {
            // Reads back the one Serializable that writeToParcel wrote, so reads and writes must
            // stay in the same order.
            val purchase = source.readSerializable() as Purchase
            return ManualPurchaseAcceptScreenKey(purchase)
        }

        override fun newArray(size: Int): Array<ManualPurchaseAcceptScreenKey?> {
            return arrayOfNulls(size)
        }

    }
}
