package ru.ralvodex.switips.repository.market

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.entities.market.ProductDetails
import ru.ralvodex.switips.domain.entities.market.ProductFilter
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus

/**
 * Observable-returning members are streams that can emit many times; command members report
 * completion through Completable or Single.
 */
interface MarketRepository {

  fun products(): Observable<List<Product>>
  fun observeProduct(): Observable<Product>
  fun saveProduct(product: Product): Single<Product>
  fun observeProductDetails(): Observable<ProductDetails>
  fun observeProductList(): Observable<List<Product>>
  /**
   * The sale type is passed beside the filter as a plain string, not as part of ProductFilter.
   */
  fun applyFilter(productFilter: ProductFilter, saleType: String): Completable
  fun observeProductCount(): Observable<Int>
  fun updateCashbackStatus(productId: String, status: CashbackStatus): Completable
  fun observeCategories(): Observable<List<ProductCategory>>
  fun addProduct(
      id: String,
      photoUrl: String,
      cashbackStatus: CashbackStatus,
      cashbackMinSum: Int,
      maxPrice: Int,
      filter: ProductFilter
  ): Completable

  /**
   * Takes the same arguments as addProduct, and id picks the product to change.
   */
  fun editProduct(
      id: String,
      photoUrl: String,
      cashbackStatus: CashbackStatus,
      cashbackMinSum: Int,
      maxPrice: Int,
      filter: ProductFilter
  ): Completable

  fun removeProduct(id: String): Completable
}
