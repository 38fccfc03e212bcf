/*
 * A Parcelable navigation key that opens a ProductsSearchController and may carry a
 * ProductCategory. The category is the only value that goes through the parcel, so a restored key
 * has the same category or null.
 */
package ru.ralvodex.switips.ui.marketplace.products.search

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.market.ProductCategory

class ProductsSearchScreenKey(
    val category: ProductCategory? = null
) : ScreenKey() {
    override fun createController(): Controller = ProductsSearchController()
    override fun describeContents(): Int = 0

    /**
     * Writes only the category. A null category is written as null and reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(category, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ru.ralvodex.switips.ui.marketplace.products.search.ProductsSearchScreenKey> =
            object : Parcelable.Creator<ru.ralvodex.switips.ui.marketplace.products.search.ProductsSearchScreenKey> {
                // Reads the category with this class's class loader. Any field added to the key
                // must be written in writeToParcel and read here in the same order.
                override fun createFromParcel(parcel: Parcel): ru.ralvodex.switips.ui.marketplace.products.search.ProductsSearchScreenKey =
                    ru.ralvodex.switips.ui.marketplace.products.search.ProductsSearchScreenKey(
                        parcel.readParcelable(ru.ralvodex.switips.ui.marketplace.products.search.ProductsSearchScreenKey::class.java.classLoader)
                    )

                override fun newArray(size: Int): Array<ru.ralvodex.switips.ui.marketplace.products.search.ProductsSearchScreenKey?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
