/*
 * Picks the back-click stream out of a View, as a reusable function.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.Observable
import ru.ralvodex.switips.ui.marketplace.products.ProductsScreen.View

private object BackIntentReference : Function1<View, Observable<Unit>> {

  override fun invoke(v: View) = v.backClicks()
}
