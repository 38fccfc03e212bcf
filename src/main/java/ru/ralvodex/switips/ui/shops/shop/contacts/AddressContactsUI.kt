/*
 * UI model of one shop address, with optional id, coordinates, contacts and working hours. It can
 * be sent through an Android Parcel. writeToParcel and createFromParcel share one fixed layout.
 * Each nullable field is a 1/0 presence int followed by its value if present. Each list is a
 * presence int, then its size, then each element's own parcel data. Both methods must read and
 * write the fields in the same order (id, address, lat, lng, contacts, hours). Any change to one
 * method needs a matching change in the other. Equality and hashing cover all six fields, and list
 * comparison is element by element.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import android.os.Parcel
import android.os.Parcelable

class AddressContactsUI(
	val id: Int?,
	val address: String,
	val lat: Double?,
	val lng: Double?,
	val shopContacts: List<ShopContactUI>?,
	val shopWorkingHours: List<ShopWorkingHourUI>?
):DataAddressContact() {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AddressContactsUI) return false
		if (id != other.id) return false
		if (address != other.address) return false
		if (lat != other.lat) return false
		if (lng != other.lng) return false
		if (shopContacts != other.shopContacts) return false
		if (shopWorkingHours != other.shopWorkingHours) return false
		return true
	}

	/**
	 * For a null id, lat, lng or list, Kotlin's nullable hashCode() gives 0, so null fields still
	 * hash consistently with equals.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + address.hashCode()
		result = 31 * result + lat.hashCode()
		result = 31 * result + lng.hashCode()
		result = 31 * result + shopContacts.hashCode()
		result = 31 * result + shopWorkingHours.hashCode()
		return result
	}

	override fun toString(): String {
		return "AddressContactsUI(id=$id, address=$address, lat=$lat, lng=$lng," +
			" shopContacts=$shopContacts, shopWorkingHours=$shopWorkingHours)"
	}

	/**
	 * Example: id = null and lat = 55.7 write 0, then the address, then 1 and 55.7, and so on for
	 * the rest.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (id != null) {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
		else {
			parcel.writeInt(0)
		}
		parcel.writeString(address)
		if (lat != null) {
			parcel.writeInt(1)
			parcel.writeDouble(lat)
		}
		else {
			parcel.writeInt(0)
		}
		if (lng != null) {
			parcel.writeInt(1)
			parcel.writeDouble(lng)
		}
		else {
			parcel.writeInt(0)
		}
		// A non-null empty list writes 1 and then 0. The reader rebuilds it as an empty list
		// rather than null, so the difference between empty and null survives the round trip.
		if (shopContacts != null) {
            val size0 = shopContacts.size
			parcel.writeInt(1)
			parcel.writeInt(size0)
			for (item0 in shopContacts) {
				item0.writeToParcel(parcel, 0)
			}
		}
		else {
			parcel.writeInt(0)
		}
		if (shopWorkingHours != null) {
            val size0 = shopWorkingHours.size
			parcel.writeInt(1)
			parcel.writeInt(size0)
			for (item0 in shopWorkingHours) {
				item0.writeToParcel(parcel, 0)
			}
		}
		else {
			parcel.writeInt(0)
		}
	}

	/**
	 * Naming the companion CREATOR makes it appear to Java as the static CREATOR field that the
	 * Parcelable mechanism looks up.
	 */
	companion object CREATOR : Parcelable.Creator<AddressContactsUI> {

		override fun createFromParcel(source: Parcel): AddressContactsUI {
			val id = if (source.readInt() != 0) source.readInt() else null
			// The address is always written, because the property is non-null. The !! only fails
			// on a parcel that does not match this layout.
			val address = source.readString()!!
			val lat = if (source.readInt() != 0) source.readDouble() else null
			val lng = if (source.readInt() != 0) source.readDouble() else null
			var shopContacts: java.util.ArrayList<ShopContactUI>? = null
			if (source.readInt() != 0) {
                val size0: Int = source.readInt()
				shopContacts = ArrayList(size0)
				// size0 downTo 1 runs exactly size0 times, and the loop index is not used.
				for (index0 in size0 downTo 1) {
					shopContacts.add(ShopContactUI.CREATOR.createFromParcel(source))
				}
			}
			var shopWorkingHours: java.util.ArrayList<ShopWorkingHourUI>? = null
			if (source.readInt() != 0) {
                val size0: Int = source.readInt()
				shopWorkingHours = ArrayList(size0)
				for (index0 in size0 downTo 1) {
					shopWorkingHours.add(
                        ShopWorkingHourUI.CREATOR.createFromParcel(source))
				}
			}
			return AddressContactsUI(id, address, lat, lng, shopContacts, shopWorkingHours)
		}

		override fun newArray(size: Int): Array<AddressContactsUI?> = arrayOfNulls(size)
	}
}
