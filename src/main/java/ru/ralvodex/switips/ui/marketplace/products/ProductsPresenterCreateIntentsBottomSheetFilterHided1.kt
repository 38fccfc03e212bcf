/*
 * Returns the view's filterSheetHides() stream as Observable<*>, so its element type is not
 * checked here.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.Observable

internal object ProductsPresenterCreateIntentsBottomSheetFilterHided1 : Function1<ProductsScreen.View, Observable<*>> {
  override fun invoke(view: ProductsScreen.View): Observable<*> {
    return view.filterSheetHides()
  }
}
