/*
 * Describes a product category tree and makes it Parcelable, writing id, count, logo, name and
 * then the child list, in that order. Children are written recursively inline, each as a full
 * category record, and the Creator rebuilds them by calling CREATOR once per child.
 */
package ru.ralvodex.switips.domain.entities.market

import android.os.Parcel
import android.os.Parcelable

/**
 * Entity of categories of products
 *
 * @property children Child category for current category
 */
data class ProductCategory(
    val id: String?,
    val count: Int?,
    val logo: String?,
    val name: String?,
    val children: List<ProductCategory>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        count?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(logo)
        parcel.writeString(name)
        // A non-null child list writes 1, its size, then each child; null writes a lone 0, so an
        // empty list reads back as an empty list, not null.
        children?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
    }

    class Creator: Parcelable.Creator<ProductCategory> {
        override fun createFromParcel(parcel: Parcel): ProductCategory {
            val id = parcel.readString()
            val count = if (parcel.readInt() != 0) parcel.readInt() else null
            val logo = parcel.readString()
            val name = parcel.readString()
            val children = if (parcel.readInt() != 0) {
                var items = parcel.readInt()
                val list = ArrayList<ProductCategory>(items)
                // Reads exactly the stored number of children; for example, a stored size of 2
                // triggers two recursive reads before the loop ends.
                while (items != 0) {
                    list.add(CREATOR.createFromParcel(parcel))
                    items -= 1
                }

                list
            } else {
                null
            }
            return ProductCategory(id, count, logo, name, children)
        }

        override fun newArray(size: Int): Array<ProductCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Placeholder with empty strings for id, logo and name, and no count or children.
         */
        val EMPTY = ProductCategory("", null, "", "", null)
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCategory> = Creator()
    }
}
