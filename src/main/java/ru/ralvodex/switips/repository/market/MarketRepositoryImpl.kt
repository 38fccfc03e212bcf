/*
 * Fetches market data through SwitipsApi, maps the network models into domain entities and pushes
 * the results into PublishRelay streams instead of returning them. Each refresh or update method
 * returns a Completable whose only effect is an emission on its matching relay. Callers subscribe
 * to the observe method first and then run the refresh, because a PublishRelay keeps no last
 * value. Product lists are marked favorite against a cached list of favorite ids. That cache is
 * loaded on the first product refresh and then edited in place by changeFavoriteProduct.
 */
package ru.ralvodex.switips.repository.market

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.models.market.DataProductCategoryNM
import ru.ralvodex.switips.data.network.models.market.DataProductDetailsNM
import ru.ralvodex.switips.data.network.models.market.DataProductNM
import ru.ralvodex.switips.data.network.models.market.ProductSearchQueryInput
import ru.ralvodex.switips.domain.entities.market.Delivery
import ru.ralvodex.switips.domain.entities.market.MerchantMeta
import ru.ralvodex.switips.domain.entities.market.Offer
import ru.ralvodex.switips.domain.entities.market.Price
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.entities.market.ProductDetails
import ru.ralvodex.switips.domain.entities.market.ProductFilter
import ru.ralvodex.switips.domain.entities.market.Region
import ru.ralvodex.switips.domain.entities.market.Characteristic
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus
import ru.ralvodex.switips.repository.datamappers.market.toDomainCashback
import ru.ralvodex.switips.repository.datamappers.market.toDomainProduct
import ru.ralvodex.switips.repository.datamappers.market.toDomainProductCategory
import ru.ralvodex.switips.repository.datamappers.market.toNetworkSortProducts

class MarketRepositoryImpl(
  private val api: SwitipsApi
) : MarketRepository {

  /**
   * PublishRelay never emits error or completion, so a failed refresh shows up only in its own
   * Completable and subscribers stay attached.
   */
  private val categoriesRelay = PublishRelay.create<List<ProductCategory>>()
  private val productsRelay = PublishRelay.create<List<Product>>()
  private val productsFavoriteRelay = PublishRelay.create<List<Product>>()
  private val productDetailsRelay = PublishRelay.create<ProductDetails>()
  private val changeFavoriteRelay = PublishRelay.create<Product>()
  private val countProductRelay = PublishRelay.create<Int>()

  /**
   * Null means not loaded yet; both product refreshes fill it from api.favoriteProducts on first
   * use. A failed load leaves it null, so the next refresh tries again.
   */
  private var favoriteProductIds: MutableList<String>? = null


  /**
   * Emits each product whose favorite flag was changed by a successful changeFavoriteProduct call.
   */
  override fun observeProduct(): Observable<Product> {
    return changeFavoriteRelay
  }

  override fun changeFavoriteProduct(product: Product): Single<Product> {
    // The id must be non-null; the !! throws at call time, before any Single exists.
    val productId = product.id!!
    // The target state is the inverse of the current flag, with null counted as not favorite: null
    // or false gives true, and true gives false.
    val isFavorite = product.isFavorite != true
    // defer moves the cache edit to subscription time, so an unsubscribed Single changes nothing
    // and each subscription repeats the edit.
    return Single.defer {
      if (isFavorite) {
        // The cached ids change when the server call is subscribed. Lists built while the request
        // is pending already see the new state, and the change is undone if the call fails.
        favoriteProductIds?.add(productId)
      } else {
        // remove drops only the first matching id.
        favoriteProductIds?.remove(productId)
      }
      // On success the api value is ignored. The passed product instance itself is mutated and
      // then emitted on changeFavoriteRelay, so every holder of that instance sees the new flag.
      api.toggleFavorite(productId, isFavorite)
          .doOnError { if (isFavorite) favoriteProductIds?.remove(productId) else favoriteProductIds?.add(productId) }
    }
        .flatMap { Single.fromCallable { product.isFavorite = isFavorite; changeFavoriteRelay.accept(product); product } }
  }

  override fun observeCategories(): Observable<List<ProductCategory>> {
    return categoriesRelay
  }

  override fun observeProductDetails(): Observable<ProductDetails> {
    return productDetailsRelay
  }

  /**
   * Emits the favorite-only lists built by refreshProductsFavorite; unfiltered lists come from
   * products().
   */
  override fun observeProductList(): Observable<List<Product>> {
    return productsFavoriteRelay
  }

  /**
   * Limit and offset are left null, so the count covers every matching product of the category,
   * not one page.
   */
  override fun updateCountProduct(filter: ProductFilter, categoryId: String?): Completable {
    // A missing searchProducts or totalCount makes the !! throw inside fromAction, so the
    // Completable errors and no count is emitted.
    return api.getCountProducts(ProductSearchQueryInput(
        priceMax = filter.maxSum?.toFloat(),
        priceMin = filter.minSum?.toFloat(),
        category = categoryId,
        search = null,
        onlyEco = filter.onlyEco,
        onlySale = filter.onlySale,
        onlyWithImage = filter.onlyWithImage,
        pageSize = null,
        pageNumber = null,
        sort = toNetworkSortProducts(filter.order)
    )).flatMapCompletable { response: DataProductNM -> Completable.fromAction { countProductRelay.accept(response.data.searchProducts?.totalCount!!) } }
  }

  override fun observeProductCount(): Observable<Int> {
    return countProductRelay
  }

  override fun refreshProductDetails(productId: String, cashbackStatus: CashbackStatus): Completable {
    // Builds one ProductDetails from the response and emits it. A null product makes the final !!
    // throw, so the Completable fails without emitting.
    return api.getProductDetails(productId)
        .flatMapCompletable { response: DataProductDetailsNM ->
          Completable.fromAction {
            // Map the incoming network DTO object into domain entities
            val productDetails = response.data.product?.run {
              // Filter out only the needed attributes as domain object field
              // (Main_Attributes)
              val domainAttributes = this.attributes?.run{
                val attributes = ArrayList<Characteristic>()
                // Only the Main_Attributes entry is read, and it must be a map. Each key whose
                // value is a list becomes a Characteristic holding its items as strings, and other
                // keys are skipped. For example, {Color: [red, blue], Weight: 2} yields only Color
                // with [red, blue].
                this["Main_Attributes"]?.run{
                  if(this is Map<*, *>) {
                    for (key in this.keys) {
                      val list = this[key]
                      if(list is List<*>){
                        attributes.add(Characteristic(key.toString(), list.map { it.toString() }))
                      }
                    }
                  }
                }
                // return@run hands back the list even when it is empty; the emptyList default
                // applies only when attributes itself is null.
                return@run attributes
              } ?: emptyList()
              // Map the offer data into the corresponding domain object and pass the Cashback status
              val offers = this.offers.map { offerDTO ->
                Offer(
                    offerDTO.activationLink,
                    offerDTO.cashback?.let { toDomainCashback(it, cashbackStatus) },
                    offerDTO.delivery?.run {
                      Delivery(
                          availability,
                          availabilityDate
                      )
                    },
                    offerDTO.externalMerchantId,
                    offerDTO.id,
                    offerDTO.images,
                    offerDTO.isActive,
                    offerDTO.isHot,
                    offerDTO.logo,
                    offerDTO.merchantId,
                    offerDTO.originalProductLink,
                    offerDTO.price?.run {
                      Price(
                          amount?.let { BigDecimal(it.toDouble()) },
                          currency,
                          sale?.let { BigDecimal(it.toDouble()) },
                          salePercent
                      )
                    },
                    offerDTO.productId,
                    offerDTO.providerId,
                    offerDTO.region?.run {
                      Region(
                          address,
                          latitude,
                          longitude
                      )
                    },
                    offerDTO.reviewsCount,
                    offerDTO.merchantMeta?.let { meta ->
                      MerchantMeta(
                          meta.active,
                          meta.logo,
                          meta.name,
                          meta.reviewsCount
                      )
                    }
                )
              }
              ProductDetails(
                  brand,
                  description,
                  ecoProduct,
                  id,
                  image,
                  images,
                  model,
                  mpn,
                  name,
                  domainAttributes,
                  offers,
                  sku,
                  slug
              )
            }
            // Send data down the stream
            productDetailsRelay.accept(productDetails!!)
          }
        }
  }

  /**
   * Runs the same search as refreshProducts but keeps only products marked favorite. Because
   * filtering happens per page, a page can emit fewer than limit items or an empty list.
   */
  override fun refreshProductsFavorite(
      categoryId: String?,
      query: String?,
      cashbackStatus: CashbackStatus,
      offset: Int,
      limit: Int,
      productFilter: ProductFilter?
  ): Completable {
    // offset is sent as pageNumber, so it counts pages, not items.
    return api.getProducts(ProductSearchQueryInput(
        priceMax = (productFilter?.maxSum)?.toFloat(),
        priceMin = (productFilter?.minSum)?.toFloat(),
        category = categoryId,
        search = query,
        onlyEco = productFilter?.onlyEco,
        onlySale = productFilter?.onlySale,
        onlyWithImage = productFilter?.onlyWithImage,
        pageSize = limit,
        pageNumber = offset,
        sort = productFilter?.order?.let { toNetworkSortProducts(it) }
    ))
        .flatMapCompletable { response: DataProductNM ->
          Completable.fromAction {
            // The cache is read once per run. On a miss, blockingGet holds the thread running this
            // action until the favorites call finishes.
            var favoriteIds: List<String>? = favoriteProductIds
            if (favoriteIds == null) {
              favoriteIds = try {
                // This run uses the ids returned by mapNotNull, which drops products without an
                // id. A separate mutable copy goes into the cache for later edits.
                api.favoriteProducts()
                    .blockingGet()
                    .data
                    .favourites
                    ?.products
                    ?.mapNotNull { product -> product.id }
                    .also { ids -> favoriteProductIds = ids?.toMutableList() }
              } catch (e: Exception){
                // On failure this page is built with no favorites, and the cache stays null, so
                // the next refresh repeats the fetch.
                mutableListOf()
              }
            }
            // A null searchProducts or data makes the !! throw, so nothing is emitted and the
            // Completable errors.
            productsFavoriteRelay.accept(
                response.data.searchProducts?.data?.map { toDomainProduct(it, cashbackStatus, favoriteIds) }
                    ?.filter { product -> product.isFavorite == true }!!
            )
          }
        }
  }

  /**
   * Emits the whole mapped page on productsRelay, with favorite flags taken from the same cached
   * ids as refreshProductsFavorite.
   */
  override fun refreshProducts(
      categoryId: String?,
      query: String?,
      cashbackStatus: CashbackStatus,
      offset: Int,
      limit: Int,
      productFilter: ProductFilter?
  ): Completable {
    return api.getProducts(ProductSearchQueryInput(
        priceMax = (productFilter?.maxSum)?.toFloat(),
        priceMin = (productFilter?.minSum)?.toFloat(),
        category = categoryId,
        search = query,
        onlyEco = productFilter?.onlyEco,
        onlySale = productFilter?.onlySale,
        onlyWithImage = productFilter?.onlyWithImage,
        pageSize = limit,
        pageNumber = offset,
        sort = productFilter?.order?.let { toNetworkSortProducts(it) }
    ))
        .flatMapCompletable { response: DataProductNM ->
          Completable.fromAction {
            var favoriteIds: List<String>? = favoriteProductIds
            if (favoriteIds == null) {
              // The cache handling is the same as in refreshProductsFavorite: a failed fetch gives
              // an empty list here and leaves the cache null.
              favoriteIds = try {
                api.favoriteProducts()
                    .blockingGet()
                    .data
                    .favourites
                    ?.products
                    ?.mapNotNull { product -> product.id }
                    .also { ids -> favoriteProductIds = ids?.toMutableList() }
              } catch (e: Exception){
                mutableListOf()
              }
            }
            // A null searchProducts or data makes the !! throw, so nothing is emitted and the
            // Completable errors.
            productsRelay.accept(
                response.data.searchProducts?.data?.map { toDomainProduct(it, cashbackStatus, favoriteIds) }!!
            )
          }
        }
  }

  override fun products(): Observable<List<Product>> {
    return productsRelay
  }

  /**
   * Maps every category in the response and emits them as one list. A null productCategories makes
   * the !! throw and the Completable fail.
   */
  override fun refreshProductCategories(name: String): Completable {
    return api.getProductCategories().flatMapCompletable { response: DataProductCategoryNM ->
      Completable.fromAction {
        // Map the incoming network DTO object into domain entities
        categoriesRelay.accept(response.data.productCategories?.map { toDomainProductCategory(it) }!!)
      }
    }
  }
}
