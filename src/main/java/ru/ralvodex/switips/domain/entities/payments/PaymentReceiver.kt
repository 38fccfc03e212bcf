/*
 * Describes a payment receiver with its parameter list and optional icon and amount bounds, and
 * makes it Parcelable. Parameters are written inline between id and icon, as a count followed by
 * each ParamReceiver's own parcel data. The constructor reads in that exact order, so any mismatch
 * would shift every later field. CategoryPayment embeds these records in the same way.
 */
package ru.ralvodex.switips.domain.entities.payments

import android.os.Parcel
import android.os.Parcelable

data class PaymentReceiver(
  val title: String,
  val id: Int,
  val parameterList: List<ParamReceiver>,
  val icon: String?,
  val amountMin: String?,
  val amountMax: String?
) : Parcelable {
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readInt(),
    mutableListOf<ParamReceiver>().apply {
      // The count comes first, then that many ParamReceiver records; for example, two parameters
      // are written as 2 followed by their fields and read back into a two-item list.
      repeat(parcel.readInt()) {
        add(ParamReceiver.CREATOR.createFromParcel(parcel))
      }
    },
    parcel.readString(),
    parcel.readString(),
    parcel.readString()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeInt(id)
    parcel.writeInt(parameterList.size)
    parameterList.forEach {
      it.writeToParcel(parcel, 0)
    }
    parcel.writeString(icon)
    parcel.writeString(amountMin)
    parcel.writeString(amountMax)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PaymentReceiver> {
    override fun createFromParcel(parcel: Parcel): PaymentReceiver {
      return PaymentReceiver(parcel)
    }

    override fun newArray(size: Int): Array<PaymentReceiver?> {
      return arrayOfNulls(size)
    }
  }
}
