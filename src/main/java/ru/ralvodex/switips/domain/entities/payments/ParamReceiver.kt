/*
 * Makes a receiver parameter Parcelable by writing its id and then its four strings in declaration
 * order, and reading them back in that same order through the Parcel constructor. PaymentReceiver
 * nests these records inline in its own parcel, so changing this layout shifts that one too.
 */
package ru.ralvodex.switips.domain.entities.payments

import android.os.Parcel
import android.os.Parcelable

data class ParamReceiver(
  val id: Int,
  val code: String?,
  val title: String,
  val valueMask: String?,
  val valueType: String?
) : Parcelable {
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readString(),
    parcel.readString()!!,
    parcel.readString(),
    parcel.readString()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(code)
    parcel.writeString(title)
    parcel.writeString(valueMask)
    parcel.writeString(valueType)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ParamReceiver> {
    override fun createFromParcel(parcel: Parcel): ParamReceiver {
      return ParamReceiver(parcel)
    }

    override fun newArray(size: Int): Array<ParamReceiver?> {
      return arrayOfNulls(size)
    }
  }
}
