/*
 * Parcelable key for the product-details screen that carries an optional Product and builds a new
 * ProductDetailController whenever d() is called.
 */
package ru.ralvodex.switips.ui.marketplace.ProductDetail.productdetails

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.market.Product

@Parcelize
class ProductDetailsScreenKey(val product: Product? = null) : ScreenKey() {
    override fun d(): Controller {
        return ProductDetailController()
    }
}
