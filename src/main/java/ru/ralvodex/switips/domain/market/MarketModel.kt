/*
 * Contract for the market domain. Callers trigger work through command methods that return
 * nothing: loading, reloading, selecting, searching and changing the filter order. They read
 * everything through Observables. Each LceStateGeneric<Unit, Throwable> stream carries no payload,
 * only progress or a Throwable, so data has to be read from the separate streams such as products,
 * categories, details and favorites.
 */
package ru.ralvodex.switips.domain.market

import io.reactivex.Observable
import ru.ralvodex.base.domain.core.model.DummyModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.market.FavoriteDataState
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.entities.market.ProductDetails
import ru.ralvodex.switips.domain.entities.market.ProductFilter

interface MarketModel : DummyModel {

  /**
   * The category, query and filter arguments may be null. The Unit return means any outcome is
   * only visible through the observe streams.
   */
  fun loadProducts(categoryId: String?,
                   searchQuery: String?,
                   pageNumber: Int,
                   pageSize: Int,
                   filter: ProductFilter?)

  fun observeLoadState(): Observable<LceStateGeneric<Unit, Throwable>>

  fun products(): Observable<List<Product>>

  fun observeCategoryState(): Observable<LceStateGeneric<Unit, Throwable>>

  fun selectCategory(categoryId: String?)

  fun setSearchQuery(query: String?)

  fun observeCategories(): Observable<List<ProductCategory>>

  fun observeProduct(): Observable<Product>

  fun selectProduct(product: Product)

  fun observeDetails(): Observable<ProductDetails>

  fun observeDetailsState(): Observable<LceStateGeneric<Unit, Throwable>>

  fun observeAddToCartState(): Observable<LceStateGeneric<Unit, Throwable>>

  /**
   * This takes both a String named filter and a ProductFilter named filters, so its parameters
   * differ in order and naming from loadProducts.
   */
  fun reloadProducts(
    query: String?,
    filter: String?,
    page: Int,
    size: Int,
    filters: ProductFilter?
  )

  fun observeProductCount(): Observable<Int>

  fun observeFavoriteState(): Observable<FavoriteDataState>

  fun observeFavoriteProducts(): Observable<List<Product>>

  fun observeFilterState(): Observable<LceStateGeneric<Unit, Throwable>>

  fun updateFilterOrder(filter: ProductFilter, type: String?)
}
