/*
 * Screen event carrying a Product list; equality compares list elements in order.
 */
package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.switips.domain.entities.market.Product

data class Products(val products: List<Product>) : ScreenEvent()
