/*
 * Carries the confirmed payment, its currency and its receiver to the success screen, and builds
 * that screen's controller. It is written to and rebuilt from a Parcel field by field.
 */
package ru.ralvodex.switips.ui.payments.successpayment

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.payments.PaymentConfirm
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver

class SuccessPaymentScreenKey(
    val paymentConfirm: PaymentConfirm,
    val currency: String,
    val paymentReceiver: PaymentReceiver
) : ScreenKey() {

    override fun createController(): Controller = SuccessPaymentController()

    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Field order here must match the reads in createFromParcel: confirm, then currency, then
        // receiver.
        parcel.writeParcelable(paymentConfirm, flags)
        parcel.writeString(currency)
        parcel.writeParcelable(paymentReceiver, flags)
    }

    companion object {

        @JvmField val CREATOR : Parcelable.Creator<SuccessPaymentScreenKey> = object : Parcelable.Creator<SuccessPaymentScreenKey> {

            override fun createFromParcel(source: Parcel) : SuccessPaymentScreenKey = SuccessPaymentScreenKey(
                paymentConfirm = source.readParcelable<PaymentConfirm>(SuccessPaymentScreenKey::class.java.classLoader)!!,
                currency = source.readString()!!,
                paymentReceiver = source.readParcelable<PaymentReceiver>(SuccessPaymentScreenKey::class.java.classLoader)!!
            )

            override fun newArray(size : Int) = arrayOfNulls<SuccessPaymentScreenKey?>(size)
        }
    }

}
