/*
 * Drives the market screens as a reactive model: the public methods turn UI actions into Request
 * objects, createCommand maps each Request to repository calls whose LCE states come back as
 * Result objects, and reduce stores each Result in one State field. The observe...State methods
 * read those fields back out of stateChanges, while the plain data streams (products, categories,
 * details, counts) come straight from MarketRepository and never pass through State. Product list
 * and details requests first resolve the current user's profile, because the repository needs its
 * cashbackStatus.
 */
package ru.ralvodex.switips.domain.market

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.DummyReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.market.FavoriteDataState
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.entities.market.ProductDetails
import ru.ralvodex.switips.domain.entities.market.ProductFilter
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.market.MarketRepository
import ru.ralvodex.switips.repository.profile.ProfileRepository

/**
 * Starts from an empty State, so every status field is null until its first matching Result
 * arrives.
 */
class MarketModelImpl(
        private val marketRepository: MarketRepository,
        private val profileRepository: ProfileRepository,
        private val authRepository: AuthenticationRepository,
        schedulers: AppSchedulers
) : DummyReactiveModel<MarketModelImpl.Request, MarketModelImpl.State, MarketModelImpl.Result>(MarketModelImpl.State(), schedulers), MarketModel {

    /**
     * Each LCE field stays null until the matching request has produced a Result; the observers
     * skip nulls, so a subscriber sees nothing for a field that has never been requested.
     */
    data class State(
            // loading data
            val marketCategoriesState: LceStateGeneric<Unit, Throwable>? = null,
            // loading data
            val marketProductsState: LceStateGeneric<Unit, Throwable>? = null,
            // loading data
            val marketProductsFavoriteState: LceStateGeneric<Unit, Throwable>? = null,
            // loading data
            val marketProductDetailsState: LceStateGeneric<Unit, Throwable>? = null,

            val changeFavoriteProduct: FavoriteDataState? = null,
            // loading data
            val productsCountState: LceStateGeneric<Unit, Throwable>? = null
    )

    /**
     * One subtype per public action; the paged requests carry the page number and size together
     * with optional search, category and filter.
     */
    sealed class Request {
        object RefreshProductCategories : Request()
        data class RefreshProducts(val search: String?,
                                   val categoryId: String?,
                                   val number: Int,
                                   val size: Int,
                                   val filter: ProductFilter?) : Request()
        data class RefreshProductsFavorite(val search: String?,
                                           val categoryId: String?,
                                           val number: Int,
                                           val size: Int,
                                           val filter: ProductFilter?) : Request()
        data class RefreshProductDetails(val productId: String?) : Request()

        data class ChangeFavoriteProduct(val product: Product) : Request()

        data class UpdateCount(val filter: ProductFilter, val categoryId: String?) : Request()
    }

    /**
     * Each subtype maps to exactly one State field in reduce.
     */
    sealed class Result {
        data class ProductCategories(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class Products(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class ProductsFavorite(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class ProductDetails(val state: LceStateGeneric<Unit, Throwable>? = null) : Result()
        data class ChangeFavoriteProductResult(val state: FavoriteDataState) : Result()

        data class ProductsCount(val state: LceStateGeneric<Unit, Throwable>) : Result()
    }

    /**
     * Passed straight to the repository, so it does not depend on any request having been issued
     * here.
     */
    override fun products(): Observable<List<Product>> = marketRepository.products()

    /**
     * Repeated equal states are dropped by distinctUntilChanged, so re-emissions of State caused
     * by other fields do not reach this subscriber.
     */
    override fun observeDetailsState(): Observable<LceStateGeneric<Unit, Throwable>> {
        return stateChanges
                .filter { it.marketProductDetailsState != null }
                .map { it.marketProductDetailsState!! }
                .distinctUntilChanged()
    }

    override fun observeDetails(): Observable<ProductDetails> {
        return marketRepository.observeProductDetails()
    }

    /**
     * Issues RefreshProductsFavorite, whose state is stored in marketProductsFavoriteState and
     * read by observeAddToCartState.
     */
    override fun loadProducts(search: String?,
                              categoryId: String?,
                              number: Int,
                              size: Int,
                              filter: ProductFilter?) {
        request(Request.RefreshProductsFavorite(search = search, categoryId = categoryId, number = number, size = size, filter = filter))
    }

    /**
     * Issues RefreshProducts, whose state is stored in marketProductsState and read by
     * observeCategoryState.
     */
    override fun reloadProducts(search: String?,
                                categoryId: String?,
                                number: Int,
                                size: Int,
                                filter: ProductFilter?) {
        request(Request.RefreshProducts(search = search, categoryId = categoryId, number = number, size = size, filter = filter))
    }

    /**
     * The name argument is not used; every call refreshes the whole category list.
     */
    override fun selectCategory(name: String?) {
        request(Request.RefreshProductCategories)
    }

    /**
     * Issues ChangeFavoriteProduct for the given product; the outcome appears through
     * observeFavoriteState.
     */
    override fun selectProduct(product: Product) {
        request(Request.ChangeFavoriteProduct(product))
    }

    /**
     * The string is passed on as the productId of a details request, which the command later
     * unwraps with !!, so null here ends in an error on the command stream.
     */
    override fun setSearchQuery(s: String?) {
        this.request(Request.RefreshProductDetails(productId = s))
    }

    /**
     * Without distinctUntilChanged this re-emits the stored favorite state on every State change
     * once a favorite result exists, even when another field changed.
     */
    override fun observeFavoriteState(): Observable<FavoriteDataState> {
        return stateChanges
                .filter { it.changeFavoriteProduct != null }
                .map { it.changeFavoriteProduct!! }
    }

    override fun observeCategories(): Observable<List<ProductCategory>> = marketRepository.observeCategories()

    override fun observeProduct(): Observable<Product> = marketRepository.observeProduct()

    /**
     * Reads marketProductsFavoriteState, which only RefreshProductsFavorite (issued by
     * loadProducts) fills.
     */
    override fun observeAddToCartState(): Observable<LceStateGeneric<Unit, Throwable>> {
        return stateChanges
                .filter { it.marketProductsFavoriteState != null }
                .map { it.marketProductsFavoriteState!! }
                .distinctUntilChanged()
    }

    override fun observeFavoriteProducts(): Observable<List<Product>> {
        return marketRepository.observeProductList()
    }

    /**
     * Reads marketCategoriesState, filled by RefreshProductCategories from selectCategory.
     */
    override fun observeLoadState(): Observable<LceStateGeneric<Unit, Throwable>> {
        return stateChanges
                .filter { it.marketCategoriesState != null }
                .map { it.marketCategoriesState!! }
                .distinctUntilChanged()
    }

    /**
     * Reads marketProductsState, filled by RefreshProducts from reloadProducts.
     */
    override fun observeCategoryState(): Observable<LceStateGeneric<Unit, Throwable>> {
        return stateChanges
                .filter { it.marketProductsState != null }
                .map { it.marketProductsState!! }
                .distinctUntilChanged()
    }

    /**
     * Reads productsCountState, filled by UpdateCount from updateFilterOrder.
     */
    override fun observeFilterState(): Observable<LceStateGeneric<Unit, Throwable>> {
        return stateChanges
                .filter { it.productsCountState != null }
                .map { it.productsCountState!! }
                .distinctUntilChanged()
    }

    override fun observeProductCount(): Observable<Int> = marketRepository.observeProductCount()

    /**
     * The resulting count itself is delivered by observeProductCount from the repository, not
     * through State.
     */
    override fun updateFilterOrder(filter: ProductFilter, categoryId: String?) {
        request(Request.UpdateCount(filter, categoryId))
    }

    /**
     * Every branch returns the repository call wrapped by toLceEventObservable, whose lambda turns
     * each emitted LCE state into the Result subtype that reduce routes to the matching field.
     */
    override fun createCommand(request: Request, state: State): Observable<Result> {
        return when (request) {
            is Request.RefreshProductCategories -> marketRepository
                    .refreshProductCategories("request")
                    .toLceEventObservable { value ->
                        Result.ProductCategories(value)
                    }
            is Request.RefreshProducts -> {
                // the current user and profile are read synchronously before building the request
                val userId = authRepository
                        .currentUserId()
                        .blockingFirst()
                // blockingFirst holds the calling thread until the user id and then the profile
                // emit, and throws NoSuchElementException if either stream completes empty.
                val userProfile = profileRepository
                        .profile(userId)
                        .blockingFirst()
                // The repository takes categoryId before search, the reverse of the Request's
                // field order, with the profile's cashbackStatus inserted after them.
                marketRepository
                        .refreshProducts(request.categoryId, request.search,
                                userProfile.cashbackStatus, request.number, request.size,
                                request.filter)
                        .toLceEventObservable {
                            Result.Products(it)
                        }
            }
            is Request.RefreshProductsFavorite -> {
                // Same blocking profile lookup as RefreshProducts, feeding refreshProductsFavorite
                // instead.
                val userId = authRepository
                        .currentUserId()
                        .blockingFirst()
                val userProfile = profileRepository
                        .profile(userId)
                        .blockingFirst()
                marketRepository
                        .refreshProductsFavorite(request.categoryId, request.search,
                                userProfile.cashbackStatus, request.number, request.size,
                                request.filter)
                        .toLceEventObservable {
                            Result.ProductsFavorite(it)
                        }
            }
            is Request.RefreshProductDetails -> {
                // Unlike the list branches, the profile is resolved inside the stream instead of
                // by blocking, so the lookup runs when the command is subscribed.
                authRepository
                        .currentUserId()
                        .flatMap { userId ->
                            profileRepository.profile(userId)
                        }
                        // Requests run one after another, and both streams stay open: only the first
                        // profile is taken, so the command ends and later requests still run.
                        .take(1)
                        .flatMap { userProfile ->
                            marketRepository
                                    .refreshProductDetails(request.productId!!, userProfile.cashbackStatus)
                                    .toLceEventObservable {
                                        // The Result field is nullable but this branch always
                                        // passes the emitted state.
                                        Result.ProductDetails(it)
                                    }
                        }
            }
            is Request.ChangeFavoriteProduct -> {
                marketRepository
                        .changeFavoriteProduct(request.product)
                        .toLceEventObservable {
                            // Each LCE state is paired with the product it concerns, so observers
                            // can tell which item the loading, success or error belongs to.
                            Result.ChangeFavoriteProductResult(FavoriteDataState(request.product, it))
                        }
            }
            is Request.UpdateCount -> {
                // No profile lookup is done here; only the filter and optional category reach the
                // repository.
                marketRepository
                        .updateCountProduct(request.filter, request.categoryId)
                        .toLceEventObservable { state ->
                            Result.ProductsCount(state)
                        }
            }
        }
    }

    /**
     * Each Result replaces exactly one field through copy and carries every other field over, so
     * the statuses of different requests never overwrite each other.
     */
    override fun reduce(previousState: State, commandResult: Result): State {
        return when (commandResult) {
            is Result.ProductCategories -> previousState.copy(marketCategoriesState = commandResult.state)
            is Result.Products -> previousState.copy(marketProductsState = commandResult.state)
            is Result.ProductsFavorite -> previousState.copy(marketProductsFavoriteState = commandResult.state)
            is Result.ProductDetails -> previousState.copy(marketProductDetailsState = commandResult.state)
            is Result.ChangeFavoriteProductResult -> previousState.copy(changeFavoriteProduct = commandResult.state)
            is Result.ProductsCount -> previousState.copy(productsCountState = commandResult.state)
        }
    }
}
