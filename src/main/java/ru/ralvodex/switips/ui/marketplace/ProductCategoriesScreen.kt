/*
 * Defines the contract between the presenter and the controller. ViewState holds an optional
 * category list and load state. ViewRenderer applies each part of that state. View exposes the
 * user's clicks as Observables.
 */
package ru.ralvodex.switips.ui.marketplace

import io.reactivex.Observable

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.market.ProductCategory

object ProductCategoriesScreen {
  /**
   * Both fields default to null, meaning no value yet; the controller's renderers skip nulls.
   */
  data class ViewState(
      val productCategories: List<ProductCategory>? = null,
      val productCategoriesState: LceStateGeneric<Unit, String>? = null
  ) {
  }

  interface ViewRenderer {

    fun showCategories(categories: List<ProductCategory>?)

    fun showLceState(genericLceState: LceStateGeneric<Unit, String>?)
  }

  interface View : MviView<ViewState> {

    fun favoriteQueryClicks() : Observable<Unit>

    fun clearQueryClicks() : Observable<Unit>

    fun choiceProductCategoryIntent() : Observable<ProductCategory>

    fun openAllProductsIntent() : Observable<ProductCategory>

    fun toolbarNavigationClicks(): Observable<Unit>
  }
}
