/*
 * Holds one market product listing as a data class with nullable fields and makes it an Android
 * Parcelable. writeToParcel emits the fields in constructor order, and the nested Creator reads
 * them back in exactly that order, so the two must change together. Nullable primitives travel as
 * a presence int followed by the value, while strings, BigDecimal, currency and the region list
 * are written directly. The companion supplies CREATOR for the Parcelable contract and an EMPTY
 * placeholder.
 */
package ru.ralvodex.switips.domain.entities.market

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import ru.ralvodex.switips.domain.entities.Currency

data class Product(
    val active: Boolean?,
    val bestSale: BigDecimal?,
    val bestSalePercent: Float?,
    val brand: String?,
    val cashback: Cashback?,
    val cashbackFixed: CashbackFixed?,
    val currency: Currency?,
    val ecoProduct: Boolean?,
    val id: String?,
    val image: String?,
    val model: String?,
    val name: String?,
    val priceMax: BigDecimal?,
    val priceMin: BigDecimal?,
    val productSlug: String?,
    val rating: Float?,
    val region: List<String>?,
    val totalOffers: Int?,
    val totalReviews: Int?,
    var isFavorite: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Boolean, Float or Int is written as 1 followed by its value, or a lone 0 when
     * null; for example active = true writes 1 then 1, active = false writes 1 then 0, and active
     * = null writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        active?.let{
            dest.writeInt(1)
            dest.writeInt( if (it) 1 else 0)
        } ?: dest.writeInt(0)
        // BigDecimal goes through Serializable, so a null price needs no presence marker here.
        dest.writeSerializable(bestSale)
        bestSalePercent?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
        dest.writeString(brand)
        cashback?.let {
            dest.writeInt(1)
            // Nested cashback objects are written with flags 0 after the presence marker, and the
            // Creator reads them with their own class loader.
            dest.writeParcelable(it, 0)
        } ?: dest.writeInt(0)
        cashbackFixed?.let {
            dest.writeInt(1)
            dest.writeParcelable(it, 0)
        } ?: dest.writeInt(0)
        dest.writeSerializable(currency)
        ecoProduct?.let{
            dest.writeInt(1)
            dest.writeInt( if (it) 1 else 0)
        } ?: dest.writeInt(0)
        dest.writeString(id)
        dest.writeString(image)
        dest.writeString(model)
        dest.writeString(name)
        dest.writeSerializable(priceMax)
        dest.writeSerializable(priceMin)
        dest.writeString(productSlug)
        rating?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
        dest.writeStringList(region)
        totalOffers?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        totalReviews?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        isFavorite?.let{
            dest.writeInt(1)
            dest.writeInt( if (it) 1 else 0)
        } ?: dest.writeInt(0)
    }

    /**
     * Rebuilds a Product by reading values positionally as constructor arguments, so this order
     * must mirror writeToParcel; one read out of step shifts every later field.
     */
    class Creator : Parcelable.Creator<Product> {
        override fun createFromParcel(source: Parcel): Product {
            return Product(
                if (source.readInt() != 0) source.readInt() != 0 else null ,
                source.readSerializable() as BigDecimal?,
                if (source.readInt() != 0) source.readFloat() else null ,
                source.readString(),
                if (source.readInt() != 0) source.readParcelable<Cashback>(Cashback::class.java.classLoader) else null ,
                if (source.readInt() != 0) source.readParcelable<CashbackFixed>(CashbackFixed::class.java.classLoader) else null ,
                source.readSerializable() as Currency?,
                if (source.readInt() != 0) source.readInt() != 0 else null ,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readString(),
                if (source.readInt() != 0) source.readFloat() else null ,
                source.createStringArrayList(),
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls<Product>(size)
        }
    }



    companion object {
        /**
         * JvmField turns CREATOR into a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
        /**
         * Placeholder with an empty-string id and name, isFavorite false and every other field
         * null.
         */
        val EMPTY = Product(
            null, null, null, null, null, null,
            null, null, "", null, null, "",
            null, null, null, null, null,
            null, null, false
        )
    }
}
