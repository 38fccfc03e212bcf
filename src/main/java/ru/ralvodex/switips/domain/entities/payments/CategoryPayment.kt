/*
 * Carries a titled, identified group of PaymentReceiver items between Android components as a
 * Parcelable. The secondary constructor reads fields in exactly the order writeToParcel writes
 * them: title, id, icon, then the receiver list as a count followed by each receiver's own parcel
 * data, so both sides must change together.
 */
package ru.ralvodex.switips.domain.entities.payments

import android.os.Parcel
import android.os.Parcelable

data class CategoryPayment(
  val title: String,
  val id: String,
  val icon: String?,
  val receiverList: List<PaymentReceiver>
) : Parcelable {
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString(),
    mutableListOf<PaymentReceiver>().apply {
      // The count written by writeToParcel decides how many receivers are read; an empty list
      // writes 0 and reads back as an empty list.
      repeat(parcel.readInt()) {
        add(PaymentReceiver.CREATOR.createFromParcel(parcel))
      }
    }
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(id)
    parcel.writeString(icon)
    parcel.writeInt(receiverList.size)
    receiverList.forEach {
      it.writeToParcel(parcel, 0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CategoryPayment> {
    override fun createFromParcel(parcel: Parcel): CategoryPayment {
      return CategoryPayment(parcel)
    }

    override fun newArray(size: Int): Array<CategoryPayment?> {
      return arrayOfNulls(size)
    }
  }
}
