/*
 * Carries the payment confirmation, currency and receiver that the confirm screen needs, and
 * creates its controller. It writes these three values to a Parcel and reads them back in a fixed
 * order through Creator.
 */
package ru.ralvodex.switips.ui.payments.confirmpayment

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.payments.PaymentConfirm
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver

class ConfirmPaymentScreenKey(
    val paymentConfirm: PaymentConfirm,
    val currency: String,
    val paymentReceiver: PaymentReceiver,
) : ScreenKey() {

    override fun createController(): Controller = ConfirmPaymentController()

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(paymentConfirm, flags)
        dest.writeString(currency)
        dest.writeParcelable(paymentReceiver, flags)
    }

    class Creator : Parcelable.Creator<ConfirmPaymentScreenKey> {
        override fun createFromParcel(source: Parcel): ConfirmPaymentScreenKey {
            return ConfirmPaymentScreenKey(
                paymentConfirm = source.readParcelable<PaymentConfirm>(ConfirmPaymentScreenKey::class.java.classLoader)!!,
                currency = source.readString()!!,
                paymentReceiver = source.readParcelable<PaymentReceiver>(ConfirmPaymentScreenKey::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ConfirmPaymentScreenKey?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmPaymentScreenKey> = Creator()
    }
}
