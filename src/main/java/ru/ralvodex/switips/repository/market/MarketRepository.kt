/*
 * Declares the market data contract: product lists, a single product, product details, a product
 * count and categories, each read as an RxJava Observable stream. The stream methods are paired
 * with Completable refresh or update commands that take the query inputs. The interface only fixes
 * signatures and does not tie a given command to a given stream.
 */
package ru.ralvodex.switips.repository.market

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.entities.market.ProductDetails
import ru.ralvodex.switips.domain.entities.market.ProductFilter
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus

interface MarketRepository {

  fun products(): Observable<List<Product>>
  fun observeProduct(): Observable<Product>
  /**
   * Returns a Single, so callers get exactly one resulting Product or an error, unlike the
   * Observable streams.
   */
  fun changeFavoriteProduct(product: Product): Single<Product>
  fun observeProductDetails(): Observable<ProductDetails>
  fun observeProductList(): Observable<List<Product>>
  /**
   * The category id is passed beside the filter as a plain string, not as part of ProductFilter.
   */
  fun updateCountProduct(filter: ProductFilter, categoryId: String?): Completable
  fun observeProductCount(): Observable<Int>
  fun refreshProductDetails(productId: String, cashbackStatus: CashbackStatus): Completable
  fun observeCategories(): Observable<List<ProductCategory>>
  /**
   * The offset and limit arguments page through results, while a null categoryId, query or
   * productFilter leaves that criterion unset.
   */
  fun refreshProductsFavorite(
      categoryId: String?,
      query: String?,
      cashbackStatus: CashbackStatus,
      offset: Int,
      limit: Int,
      productFilter: ProductFilter?
  ): Completable

  /**
   * Takes the same arguments as refreshProductsFavorite.
   */
  fun refreshProducts(
      categoryId: String?,
      query: String?,
      cashbackStatus: CashbackStatus,
      offset: Int,
      limit: Int,
      productFilter: ProductFilter?
  ): Completable

  /**
   * Categories are refreshed by a name string rather than by an id or a filter.
   */
  fun refreshProductCategories(name: String): Completable
}
