/*
 * Event carrying a Product that may be null; equality compares that product.
 */
package ru.ralvodex.switips.ui.marketplace.products.productdetails

import ru.ralvodex.switips.domain.entities.market.Product

data class FavoriteChanged(val product: Product?) : ScreenEvent()
