/*
 * Returns the view's closeSortClicks() stream as Observable<*>, and its element type is not
 * checked here.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.Observable

internal object ProductsPresenterCreateIntentsCloseSort1 : Function1<ProductsScreen.View, Observable<*>> {
  override fun invoke(view: ProductsScreen.View): Observable<*> {
    return view.closeSortClicks()
  }
}
