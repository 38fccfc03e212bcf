/*
 * Carries the card order to show and two flags, and returns a new OrderInfoController for them. It
 * is written to a Parcel in the same order that CREATOR reads it back: the order first, then
 * continueAvailable, then withoutParent, with each flag stored as 1 or 0.
 */
package ru.ralvodex.switips.ui.cards.cardlist.orderinfo

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.ui.cards.CardsUM

data class OrderInfoScreenKey(
    val order: CardsUM.CardOrderUM,
    val continueAvailable: Boolean = true,
    val withoutParent: Boolean = false
) : ScreenKey() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order is written inline without a class name, which is why CREATOR reads it straight
        // through CardsUM.CardOrderUM.CREATOR.
        order.writeToParcel(parcel, 0)
        parcel.writeInt(if (continueAvailable) 1 else 0)
        parcel.writeInt(if (withoutParent) 1 else 0)
    }

    override fun createController(): Controller {
        return OrderInfoController()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderInfoScreenKey> = object : Parcelable.Creator<OrderInfoScreenKey> {
            // The reads must follow the write order exactly. Swapping either side would shift the
            // fields and mix up the two flags.
            override fun createFromParcel(parcel: Parcel): OrderInfoScreenKey {
                return OrderInfoScreenKey(
                    CardsUM.CardOrderUM.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<OrderInfoScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
