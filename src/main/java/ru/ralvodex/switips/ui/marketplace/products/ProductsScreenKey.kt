/*
 * A parcelable screen key that opens the product list, optionally for one category, and creates a
 * new ProductsController on each call.
 */
package ru.ralvodex.switips.ui.marketplace.products

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.market.ProductCategory

@Parcelize
class ProductsScreenKey(
    val category: ProductCategory? = null
) : ScreenKey() {
    override fun createController(): Controller = ProductsController()
}
