/*
 * Holds the screen-level data for one shop and lets Android pass it between components as a
 * Parcelable. The parcel constructors and writeToParcel methods mirror each other field by field,
 * so the read order must match the write order exactly. Nested Address and Country records are
 * written inline, each list preceded by its element count. toShop maps the whole object, nested
 * lists included, into the domain Shop entity.
 */
package ru.ralvodex.switips.ui.core.shops

import android.os.Parcel
import android.os.Parcelable
import ru.ralvodex.switips.domain.entities.shops.Shop
import java.math.BigDecimal

/**
 * Being a data class, equality and hashCode cover all constructor fields, including the two nested
 * lists.
 */
data class ShopUM(
    val id: String,
    val title: String,
    val categoryTitle: String,
    val cashback: BigDecimal,
    val oldCashback: BigDecimal?,
    val hasActions: Boolean,
    val top10: Boolean,
    val logo: String?,
    val vip: Boolean,
    val gold: Boolean,
    val isSwitplanet: Boolean,
    val switipsCard: Boolean,
    val qrCode: Boolean,
    val favorite: Boolean,
    val conditions: String,
    val description: String,
    val details: String,
    val isOnline: Boolean,
    val isOffline: Boolean,
    val website: String,
    val gotoUrl: String,
    val exclusive: Boolean,
    val innerImage: String,
    val addresses: List<Address>,
    val activeRef: String,
    val showUrl: String,
    val cashbackPeriod: Int?,
    val countryTitle: String?,
    val amount: BigDecimal,
    val currency: String,
    val dynamics: Boolean,
    val phoneNumber: String,
    val countries: List<Country>?,
    val distance: Double,
    val nearestAddress: String,
    val rating: Long,
    val honesty: Int
) : Parcelable {

  class Address(
      val id: Long?,
      val lat: Double?,
      val lng: Double?,
      val address: String
  ) : Parcelable {
    /**
     * Each nullable number is preceded by an int flag: 0 means null and no value follows. For
     * example, if id was null, the first int is 0 and the next int read is already lat's flag.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
                                      parcel.readString()!!)

    /**
     * Writes flag 1 followed by the value, or flag 0 alone, in the same id, lat, lng, address
     * order that the parcel constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      if (id != null) {
        parcel.writeInt(0x1)
        parcel.writeLong(id)
      } else parcel.writeInt(0x0)
      if (lat != null) {
        parcel.writeInt(0x1)
        parcel.writeDouble(lat)
      } else parcel.writeInt(0x0)
      if (lng != null) {
        parcel.writeInt(0x1)
        parcel.writeDouble(lng)
      } else parcel.writeInt(0x0)
      // address is non-null, and the reading side asserts this with !!.
      parcel.writeString(address)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
          return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  class Country(
    val id: String,
    val name: String
  ) : Parcelable {
    /**
     * Reads id and then name, both asserted non-null, matching the write order below.
     */
    constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(id)
      parcel.writeString(name)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Country> = object : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
          return Country(parcel)
        }

        override fun newArray(size: Int): Array<Country?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  /**
   * Consumes values in exactly the order writeToParcel emits them. Booleans arrive as ints where
   * any non-zero value is true, and BigDecimals arrive as Serializable objects. The nullable cast
   * accepts a null oldCashback, while a null cashback or amount would fail the non-null cast.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readSerializable() as BigDecimal,
      parcel.readSerializable() as BigDecimal?,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readString(),
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readInt() != 0,
      parcel.readString()!!,
      ArrayList<Address>().apply {
        // The preceding int is the element count, so a count of 0 yields an empty list and no
        // Address records are read.
        repeat(parcel.readInt()) { add(Address.CREATOR.createFromParcel(parcel)) }
      },
      parcel.readString()!!,
      parcel.readString()!!,
      if (parcel.readInt() != 0) parcel.readInt() else null,
      parcel.readString(),
      parcel.readSerializable() as BigDecimal,
      parcel.readString()!!,
      parcel.readInt() != 0,
      parcel.readString()!!,
      if (parcel.readInt() != 0) ArrayList<Country>().apply {
        // Two ints precede the country records: a presence flag, then this count.
        repeat(parcel.readInt()) {
          add(Country.CREATOR.createFromParcel(parcel))
        }
      } else null,
      parcel.readDouble(),
      parcel.readString()!!,
      parcel.readLong(),
      parcel.readInt()
  ) {
  }

  /**
   * Any field added, removed or reordered here must change the parcel constructor in the same way,
   * or every later value is misread.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(title)
    parcel.writeString(categoryTitle)
    parcel.writeSerializable(cashback)
    parcel.writeSerializable(oldCashback)
    parcel.writeInt(if (hasActions) 1 else 0)
    parcel.writeInt(if (top10) 1 else 0)
    parcel.writeString(logo)
    parcel.writeInt(if (vip) 1 else 0)
    parcel.writeInt(if (gold) 1 else 0)
    parcel.writeInt(if (isSwitplanet) 1 else 0)
    parcel.writeInt(if (switipsCard) 1 else 0)
    parcel.writeInt(if (qrCode) 1 else 0)
    parcel.writeInt(if (favorite) 1 else 0)
    parcel.writeString(conditions)
    parcel.writeString(description)
    parcel.writeString(details)
    parcel.writeInt(if (isOnline) 1 else 0)
    parcel.writeInt(if (isOffline) 1 else 0)
    parcel.writeString(website)
    parcel.writeString(gotoUrl)
    parcel.writeInt(if (exclusive) 1 else 0)
    parcel.writeString(innerImage)
    // The size goes first so the reader knows how many records follow. For example, two addresses
    // produce int 2 and then two Address records.
    parcel.writeInt(addresses.size)
    addresses.forEach { it.writeToParcel(parcel, 0) }
    parcel.writeString(activeRef)
    parcel.writeString(showUrl)
    // Uses the same flag-then-value scheme as Address, so a null period costs a single 0.
    if (cashbackPeriod != null) {
      parcel.writeInt(0x1)
      parcel.writeInt(cashbackPeriod)
    } else parcel.writeInt(0x0)
    parcel.writeString(countryTitle)
    parcel.writeSerializable(amount)
    parcel.writeString(currency)
    parcel.writeInt(if (dynamics) 1 else 0)
    parcel.writeString(phoneNumber)

    // A null list writes only 0, while an empty list writes 1 then 0. Null and empty therefore
    // stay distinct after a round trip.
    if (countries != null) {
      parcel.writeInt(0x1)
      parcel.writeInt(countries.size)
      countries.forEach {
        it.writeToParcel(parcel, 0)
      }
    } else parcel.writeInt(0x0)

    // These trailing primitives are always present and carry no flags.
    parcel.writeDouble(distance)
    parcel.writeString(nearestAddress)
    parcel.writeLong(rating)
    parcel.writeInt(honesty)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Copies each nested UI record into its domain counterpart. A null countries list stays null
   * through the safe call.
   */
  fun toShop(): Shop {
    val adr: List<Shop.Address> = addresses.map {
      Shop.Address(
          it.id,
          it.lat,
          it.lng,
          it.address
                  )
    }
    val cntr = countries?.map {
      ru.ralvodex.switips.domain.entities.shops.country.Country(
        it.id,
        it.name
      )
    }

    // Arguments are positional, so their order must line up with Shop's constructor parameters.
    // Reordering either list silently moves values into the wrong fields.
    return Shop(
        id, title, categoryTitle, cashback, oldCashback, hasActions, top10, logo, vip, gold,
        switipsCard, qrCode, isSwitplanet, favorite, conditions, description, details,
        isOnline, isOffline, website, gotoUrl, exclusive, innerImage, adr, activeRef, showUrl,
        cashbackPeriod, countryTitle, amount, currency, dynamics, phoneNumber, cntr, distance,
        nearestAddress, rating, honesty
                )
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ShopUM?> = object : Parcelable.Creator<ShopUM?> {
      override fun createFromParcel(parcel: Parcel): ShopUM {
        return ShopUM(parcel)
      }

      override fun newArray(size: Int): Array<ShopUM?> {
        return arrayOfNulls(size)
      }
    }
  }
}
