/*
 * Navigation key that opens a SelectedReceiverController for one PaymentReceiver. It parcels only
 * that receiver, so the receiver is all a restored key carries.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver

class SelectedReceiverScreenKey(val paymentReceiver: PaymentReceiver) : ScreenKey() {

  override fun createController(): Controller = SelectedReceiverController()

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // createFromParcel reads this value back as the key's only field.
    parcel.writeParcelable(paymentReceiver, flags)
  }

  /**
   * Zero means the parcel holds no file descriptors.
   */
  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SelectedReceiverScreenKey> = object :
      Parcelable.Creator<SelectedReceiverScreenKey> {
      override fun createFromParcel(source: Parcel): SelectedReceiverScreenKey =
        SelectedReceiverScreenKey(
          paymentReceiver =
          source.readParcelable(SelectedReceiverScreenKey::class.java.classLoader)!!
        )

      override fun newArray(size: Int): Array<SelectedReceiverScreenKey?> =
        arrayOfNulls(size)
    }
  }
}
