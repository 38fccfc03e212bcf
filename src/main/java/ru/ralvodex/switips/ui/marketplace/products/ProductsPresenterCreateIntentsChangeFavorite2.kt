/*
 * Wraps each emitted Product in a new ChangeFavorite, so every emission creates its own instance
 * instead of reusing one.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.market.Product

internal object ProductsPresenterCreateIntentsChangeFavorite2 : Function<Product, ChangeFavorite> {
  override fun apply(product: Product): ChangeFavorite {
    return ChangeFavorite(product)
  }
}
