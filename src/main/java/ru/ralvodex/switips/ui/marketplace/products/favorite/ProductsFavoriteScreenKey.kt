/*
 * Navigation key for the favorites screen: it holds an optional ProductCategory, creates a
 * ProductsFavoriteController, and is Parcelable, so the key can be written to a Parcel and rebuilt
 * from one.
 */
package ru.ralvodex.switips.ui.marketplace.products.favorite

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.market.ProductCategory

class ProductsFavoriteScreenKey(
    val category: ProductCategory? = null
) : ScreenKey() {

    override fun createController(): Controller {
        return ProductsFavoriteController()
    }

    /**
     * Only the category is written, and createFromParcel reads it back with this class's class
     * loader; a null category is stored as null and restored as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(category, flags)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductsFavoriteScreenKey> {
        override fun createFromParcel(parcel: Parcel): ProductsFavoriteScreenKey {
            return ProductsFavoriteScreenKey(
                parcel.readParcelable(ProductsFavoriteScreenKey::class.java.classLoader)
            )
        }

        /**
         * The array is filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<ProductsFavoriteScreenKey?> {
            return arrayOfNulls(size)
        }
    }

}
