/*
 * Groups an optional id, an optional confirmation flag and string amounts, all nullable, into one
 * Parcelable. Nullable primitives are stored with a presence marker: an int 1 followed by the
 * value, or a lone 0 when null. Strings rely on Parcel's own null handling. The constructor reads
 * back in the same sequence that writeToParcel writes.
 */
package ru.ralvodex.switips.domain.entities.payments

import android.os.Parcel
import android.os.Parcelable

data class PaymentConfirm(
  val id: Int?,
  val addInfo: String?,
  val needConfirm: Boolean?,
  val payAmount: String?,
  val commission: String?,
  val totalAmount: String?
) : Parcelable {
  constructor(parcel: Parcel) : this(
    if (parcel.readInt() != 0) {
      parcel.readInt()
    } else {
      null
    },
    parcel.readString(),
    if (parcel.readInt() != 0) {
      // needConfirm true is stored as 1, 1, false as 1, 0, and null as a single 0.
      parcel.readInt() != 0
    } else {
      null
    },
    parcel.readString(),
    parcel.readString(),
    parcel.readString()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    id?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: parcel.writeInt(0)

    parcel.writeString(addInfo)

    needConfirm?.let {
      parcel.writeInt(1)
      parcel.writeInt(if (it) 1 else 0)
    } ?: parcel.writeInt(0)

    parcel.writeString(payAmount)
    parcel.writeString(commission)
    parcel.writeString(totalAmount)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PaymentConfirm> {
    override fun createFromParcel(parcel: Parcel): PaymentConfirm {
      return PaymentConfirm(parcel)
    }

    override fun newArray(size: Int): Array<PaymentConfirm?> {
      return arrayOfNulls(size)
    }
  }
}
