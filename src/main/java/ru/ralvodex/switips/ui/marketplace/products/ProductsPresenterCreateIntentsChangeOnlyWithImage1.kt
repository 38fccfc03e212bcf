/*
 * Returns the view's imageToggles() stream as Observable<*>, so its element type is not checked at
 * this step.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.Observable

internal object ProductsPresenterCreateIntentsChangeOnlyWithImage1 : Function1<ProductsScreen.View, Observable<*>> {
  override fun invoke(view: ProductsScreen.View): Observable<*> {
    return view.imageToggles()
  }
}
