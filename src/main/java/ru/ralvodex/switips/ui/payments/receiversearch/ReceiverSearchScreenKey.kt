/*
 * Navigation key that builds the receiver search controller and carries a payment category through
 * a Parcel as its only field.
 */
package ru.ralvodex.switips.ui.payments.receiversearch

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.payments.CategoryPayment

class ReceiverSearchScreenKey(val categoryPayment: CategoryPayment) : ScreenKey() {

    override fun createController(): Controller = ReceiverSearchController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(categoryPayment, flags)
    }

    companion object {
        /**
         * Android looks up CREATOR as a static field, and JvmField is what makes Kotlin emit it as
         * one.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiverSearchScreenKey> = Creator()
    }

    class Creator : Parcelable.Creator<ReceiverSearchScreenKey> {
        override fun createFromParcel(parcel: Parcel): ReceiverSearchScreenKey {
            return ReceiverSearchScreenKey(
                parcel.readParcelable<CategoryPayment>(ReceiverSearchScreenKey::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ReceiverSearchScreenKey?> {
            return arrayOfNulls(size)
        }
    }
}
