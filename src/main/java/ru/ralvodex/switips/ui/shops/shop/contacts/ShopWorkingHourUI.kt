/*
 * Parcelable list entry for one working-hours record: a weekday, start and end values, and a date
 * string. Each nullable Int is parcelled as a flag, followed by the value only when present. The
 * date string is written last. The Creator must read in the same order, because Parcel data has no
 * field names.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import android.os.Parcel
import android.os.Parcelable

data class ShopWorkingHourUI(
    val weekDay: Int?,
    val workStartMin: Int?,
    val workEndMin: Int?,
    val date: String?
) : DataAddressContact() {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Example: weekDay = 2, workStartMin = 540 and workEndMin = null write 1, 2, 1, 540, 0, then
    // the date.
    if (weekDay != null) { parcel.writeInt(1); parcel.writeInt(weekDay) } else parcel.writeInt(0)
    if (workStartMin != null) { parcel.writeInt(1); parcel.writeInt(workStartMin) } else parcel.writeInt(0)
    if (workEndMin != null) { parcel.writeInt(1); parcel.writeInt(workEndMin) } else parcel.writeInt(0)
    parcel.writeString(date)
  }

  class Creator : Parcelable.Creator<ShopWorkingHourUI> {
    override fun createFromParcel(parcel: Parcel): ShopWorkingHourUI {
      // The three flag-and-value reads match the write order of weekDay, workStartMin and
      // workEndMin. A zero flag consumes no value, so the next read is the following field's flag.
      return ShopWorkingHourUI(
          if (parcel.readInt() != 0) {
            parcel.readInt()
          } else {
            null
          },
          if (parcel.readInt() != 0) {
            parcel.readInt()
          } else {
            null
          },
          if (parcel.readInt() != 0) {
            parcel.readInt()
          } else {
            null
          },
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<ShopWorkingHourUI?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR = Creator()
  }
}
