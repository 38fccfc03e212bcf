/*
 * Common Parcelable base for the entries of a shop's address and contact list. It has no fields of
 * its own, so its parcel form is a single presence flag.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import android.os.Parcel
import android.os.Parcelable

open class DataAddressContact(): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  class Creator : Parcelable.Creator<DataAddressContact> {
    override fun createFromParcel(parcel: Parcel): DataAddressContact? {
      // Reads back the flag that writeToParcel writes. A nonzero flag gives a fresh empty instance
      // and zero gives null.
      return if (parcel.readInt() != 0) DataAddressContact() else null
    }

    override fun newArray(size: Int): Array<DataAddressContact?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR = Creator()
  }
}
