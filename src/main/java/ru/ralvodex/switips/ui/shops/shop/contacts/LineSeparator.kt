/*
 * Singleton divider entry in the contact list, parcelled as one flag. Unparcelling a nonzero flag
 * returns this same object rather than a new one.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import android.os.Parcel
import android.os.Parcelable

object LineSeparator: DataAddressContact() {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  class Creator : Parcelable.Creator<LineSeparator> {
    override fun createFromParcel(parcel: Parcel): LineSeparator? {
      return if (parcel.readInt() != 0) LineSeparator else null
    }

    override fun newArray(size: Int): Array<LineSeparator?> {
      return arrayOfNulls(size)
    }
  }

  @JvmField val CREATOR = Creator()
}
