/*
 * Navigation key that carries the chosen payment category. It writes only that category to a
 * Parcel, rebuilds itself from it, and creates a new AllReceiverController each time a controller
 * is requested.
 */
package ru.ralvodex.switips.ui.payments.allreceivers

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.payments.CategoryPayment

class AllReceiverScreenKey(val categoryPayment: CategoryPayment) : ScreenKey() {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(categoryPayment, flags)
    }

    override fun createController(): Controller {
        return AllReceiverController()
    }

    companion object CREATOR : Parcelable.Creator<AllReceiverScreenKey> {

        /**
         * The non-null assertion throws if the parcel holds no category, because the constructor
         * requires a non-null value.
         */
        override fun createFromParcel(parcel: Parcel) = AllReceiverScreenKey(
            parcel.readParcelable(
                AllReceiverScreenKey::class.java.classLoader
            )!!
        )

        override fun newArray(size: Int) = arrayOfNulls<AllReceiverScreenKey>(size)
    }
}
