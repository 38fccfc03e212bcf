/*
 * Pushes the given shop into the repository's shop relay when called and returns that same shop as
 * the result.
 */
package ru.ralvodex.switips.repository.shops

import ru.ralvodex.switips.domain.entities.shops.Shop
import java.util.concurrent.Callable

class ChangeFavoriteCallable(
  val outer: ChangeFavoriteOuter,
  val shop: Shop) : Callable<Any> {

  override fun call(): Any {

    outer.repository.shopRelay.accept(shop)

    return shop
  }
}
