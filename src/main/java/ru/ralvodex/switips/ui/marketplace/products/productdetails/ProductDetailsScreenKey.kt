/*
 * Parcelable navigation key that holds an optional Product and builds a new
 * ProductDetailController. writeToParcel writes only the product. Creator rebuilds the key by
 * reading that single Parcelable back with this class's class loader, so the write and read sides
 * must stay in step.
 */
package ru.ralvodex.switips.ui.marketplace.products.productdetails

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.market.Product

class ProductDetailsScreenKey(val product: Product? = null) : ScreenKey() {
    override fun createController(): Controller {
        return ProductDetailController()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(product, flags)
    }


    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailsScreenKey> = Creator()
    }

    class Creator : Parcelable.Creator<ProductDetailsScreenKey> {
        override fun newArray(size: Int): Array<ProductDetailsScreenKey?> {

            return arrayOfNulls(size)
        }

        override fun createFromParcel(`in`: Parcel): ProductDetailsScreenKey {

            return ProductDetailsScreenKey(`in`.readParcelable(ProductDetailsScreenKey::class.java.classLoader))
        }

    }
}
