/*
 * Parcelable list entry for one shop contact, holding its name, type and value. Each nullable Int
 * is written as a presence flag, followed by the value only when it is present. The strings come
 * after the Ints. The Creator reads fields back in exactly the write order.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import android.os.Parcel
import android.os.Parcelable

data class ShopContactUI(
    val id: Int?,
    val shopId: Int?,
    val name: String?,
    val contactType: String?,
    val contact: String?
) : DataAddressContact() {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Example: id = null and shopId = 7 write 0, then 1 and 7, then the three strings.
    if (id != null) { parcel.writeInt(1); parcel.writeInt(id) } else parcel.writeInt(0)
    if (shopId != null) { parcel.writeInt(1); parcel.writeInt(shopId) } else parcel.writeInt(0)
    parcel.writeString(name)
    parcel.writeString(contactType)
    parcel.writeString(contact)
  }

  class Creator : Parcelable.Creator<ShopContactUI> {
    override fun createFromParcel(parcel: Parcel): ShopContactUI {
      // Each Int is read as a flag and then, only if the flag is nonzero, a value. Reordering
      // these reads would misalign every later field.
      return ShopContactUI(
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
          parcel.readString(),
          parcel.readString(),
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<ShopContactUI?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR = Creator()
  }
}
