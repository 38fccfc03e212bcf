/*
 * A Parcelable data class holding shop display data, so it can be passed through a Parcel.
 * writeToParcel writes every field in a fixed order, and createFromParcel reads them back in
 * exactly the same order. Because the two methods must stay in step, adding, removing or
 * reordering a field means changing both. Booleans travel as ints, the BigDecimal values as
 * serializables, and the nullable countries list as a presence flag followed by its elements.
 */
package ru.ralvodex.switips.ui.shops.shop

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import ru.ralvodex.switips.ui.core.shops.ShopUM

data class ShopULM(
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
  val qrCode: Boolean,
  val switipsCard: Boolean,
  val favorite: Boolean,
  val exclusive: Boolean,
  val countryTitle: String,
  val amount: BigDecimal,
  val currency: String,
  val dynamics: Boolean,
  val phoneNumber: String,
  val countries: List<ShopUM.Country>?,
  val distance: Double,
  val nearestAddress: String,
  val rating: Long,
  val honesty: Int,
  val isSwitplanet: Boolean
) : Parcelable {


  /**
   * Writes the fields in declaration order, and createFromParcel depends on that order being kept.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(title)
    parcel.writeString(categoryTitle)
    parcel.writeSerializable(cashback)
    // oldCashback may be null, and writeSerializable records the null so the reader gets null
    // back.
    parcel.writeSerializable(oldCashback)
    // Each Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
    parcel.writeInt(if (hasActions) 1 else 0)
    parcel.writeInt(if (top10) 1 else 0)
    // logo is nullable, and writeString accepts null for it.
    parcel.writeString(logo)
    parcel.writeInt(if (vip) 1 else 0)
    parcel.writeInt(if (gold) 1 else 0)
    parcel.writeInt(if (qrCode) 1 else 0)
    parcel.writeInt(if (switipsCard) 1 else 0)
    parcel.writeInt(if (favorite) 1 else 0)
    parcel.writeInt(if (exclusive) 1 else 0)
    parcel.writeString(countryTitle)
    parcel.writeSerializable(amount)
    parcel.writeString(currency)
    parcel.writeInt(if (dynamics) 1 else 0)
    parcel.writeString(phoneNumber)
    // countries is written as a flag, then a size, then the elements. A two-item list gives 1, 2,
    // item, item; an empty list gives 1, 0; null gives just 0.
    if (countries != null) {
      parcel.writeInt(1)
      parcel.writeInt(countries.size)
      countries.forEach { parcel.writeParcelable(it, flags) }
    } else parcel.writeInt(0)
    parcel.writeDouble(distance)
    parcel.writeString(nearestAddress)
    parcel.writeLong(rating)
    parcel.writeInt(honesty)
    parcel.writeInt(if (isSwitplanet) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Android finds the Parcelable creator through the companion named CREATOR.
   */
  companion object CREATOR : Parcelable.Creator<ShopULM> {
    override fun createFromParcel(parcel: Parcel): ShopULM {
      // The !! throws if the parcel holds a null string where the field is non-null.
      val id = parcel.readString()!!
      val title = parcel.readString()!!
      val categoryTitle = parcel.readString()!!
      val cashback = parcel.readSerializable() as BigDecimal
      // The cast is to a nullable type so that a null written for oldCashback reads back as null.
      val oldCashback = parcel.readSerializable() as BigDecimal?
      val hasActions = parcel.readInt() != 0
      val top10 = parcel.readInt() != 0
      val logo = parcel.readString()
      val vip = parcel.readInt() != 0
      val gold = parcel.readInt() != 0
      val qrCode = parcel.readInt() != 0
      val switipsCard = parcel.readInt() != 0
      val favorite = parcel.readInt() != 0
      val exclusive = parcel.readInt() != 0
      val countryTitle = parcel.readString()!!
      val amount = parcel.readSerializable() as BigDecimal
      val currency = parcel.readString()!!
      val dynamics = parcel.readInt() != 0
      val phoneNumber = parcel.readString()!!
      // Follows the flag and size layout from writeToParcel, so an empty list comes back empty
      // rather than null.
      val countries = if (parcel.readInt() != 0) {
        val size = parcel.readInt()
        ArrayList<ShopUM.Country>(size).apply {
          // Each element is loaded with ShopULM's class loader, and !! fails on a null element.
          repeat(size) { parcel.readParcelable<ShopUM.Country>(ShopULM::class.java.classLoader)!!.also(this::add) }
        }
      } else null
      val distance = parcel.readDouble()
      val nearestAddress = parcel.readString()!!
      val rating = parcel.readLong()
      val honesty = parcel.readInt()
      val isSwitplanet = parcel.readInt() != 0

      return ShopULM(
        id = id,
        title = title,
        categoryTitle = categoryTitle,
        cashback = cashback,
        oldCashback = oldCashback,
        hasActions = hasActions,
        top10 = top10,
        logo = logo,
        vip = vip,
        gold = gold,
        qrCode = qrCode,
        switipsCard = switipsCard,
        favorite = favorite,
        exclusive = exclusive,
        countryTitle = countryTitle,
        amount = amount,
        currency = currency,
        dynamics = dynamics,
        phoneNumber = phoneNumber,
        countries = countries,
        distance = distance,
        nearestAddress = nearestAddress,
        rating = rating,
        honesty = honesty,
        isSwitplanet = isSwitplanet
      )
    }

    /**
     * Returns an array of nulls of the requested size for the Parcelable framework.
     */
    override fun newArray(size: Int): Array<ShopULM?> {
      return arrayOfNulls(size)
    }
  }
}
