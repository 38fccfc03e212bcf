package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.market.ProductFilterModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.mappers.error.toUiErrorMessageOrDefault
import ru.ralvodex.switips.ui.core.util.toLceStateUiModel
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapterEvent
import ru.ralvodex.switips.ui.marketplace.common.UiFavoriteState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

/**
 * Screen presenter for a product list. The category may be null, and it is passed unchanged into
 * every Filter this class builds and into product navigation.
 */
class ProductsPresenter(
        private val category: ProductCategory?,
        private val scope: Scope,
        private val marketModel: MarketModel,
        private val productFilterModel: ProductFilterModel,
        private val router: Router<SwitipsRoute, in RouteContext>,
        private val resourceReader: ResourceReader,
        private val translateModel: TranslateModel,
        schedulers: AppSchedulers
) : BaseMviPresenter<ProductsScreen.View, ProductsScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * Each view or model stream is mapped to one ScreenEvent. A stream only reaches the reducers
     * if it appears in the returned list.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> {
        val productsState = intent { marketModel.observeCategoryState() }
                .map { ProductsStateChange(it.toLceStateUiModel(resourceReader, translateModel)) }

        val products = intent { marketModel.products() }
                .map { Products(it) }

        val choiceProduct = intent(ProductsScreen.View::choiceProductIntent)
                .map { ChoiceProduct(it) }

        val openSearch = intent(ProductsScreen.View::openSearchIntent)
                .map { OpenSearch }

        val openFavorite = intent(ProductsScreen.View::openFavoriteIntent)
                .map { OpenFavorite }

        // Bursts of next-page requests collapse into one event, fired 500 ms after the last. For
        // example, three calls 100 ms apart give a single LoadNextPageStarted. The debounce timer
        // emits off the main thread, so observeOn moves the event back before it is reduced.
        val loadNextPageStarted = intent(ProductsScreen.View::loadNextPageIntent)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map { LoadNextPageStarted }

        val changeFavorite = intent { marketModel.observeProduct() }
                .map { ChangeFavorite(it) }

        // Expects filter() never to emit null, since the !! throws on a null value. ChangeFilter
        // also clears products, so the next page load after a filter change starts from an empty
        // list.
        val changeFilter = intent { productFilterModel.filter() }
                .map { ChangeFilter(it!!) }

        val updateOrderFilter = intent(ProductsScreen.View::updateOrderFilterIntent)
            .map { UpdateOrderFilter(it) }

        val changeFavoriteState = intent { marketModel.observeFavoriteState() }
                .map { ChangeFavoriteStateChange(
                        UiFavoriteState(
                                it.product,
                                LceStateGeneric(
                                        it.state.isLoading,
                                        it.state.content,
                                        it.state.error?.toUiErrorMessageOrDefault(
                                                resourceReader,
                                                translateModel
                                        )
                                )
                        )
                ) }

        val backIntent = intent(ProductsScreen.View::backIntent)
                .map { BackStarted }

        val openSort = intent(ProductsScreen.View::openSortIntent)
                .map { OpenSort }

        val closeSort = intent(ProductsScreen.View::closeSortIntent)
                .map { CloseSort }

        val bottomSheetSortHided = intent(ProductsScreen.View::bottomSheetSortHidedIntent)
                .map { BottomSheetSortHided }

        val openFilter = intent(ProductsScreen.View::openFilterIntent)
                .map { OpenFilter }

        val closeFilter = intent(ProductsScreen.View::closeFilterIntent)
                .map { CloseFilter }

        val bottomSheetFilterHided = intent(ProductsScreen.View::bottomSheetFilterHidedIntent)
                .map { BottomSheetFilterHided }

        val minSumChange = intent(ProductsScreen.View::minSumChangeIntent)
                .map { MinSumChange(it) }

        val maxSumChange = intent(ProductsScreen.View::maxSumChangeIntent)
                .map { MaxSumChange(it) }

        val changeOnlyEco = intent(ProductsScreen.View::changeOnlyEcoIntent)
                .map { ChangeOnlyEco(it) }

        val changeOnlySale = intent(ProductsScreen.View::changeOnlySaleIntent)
                .map { ChangeOnlySale(it) }

        val changeOnlyWithImage = intent(ProductsScreen.View::changeOnlyWithImageIntent)
                .map { ChangeOnlyWithImage(it) }

        val applyFilter = intent(ProductsScreen.View::applyFilterIntent)
                .map { ApplyFilter }

        val resetFilter = intent(ProductsScreen.View::resetFilterIntent)
                .map { ResetFilter }

        val resetSort = intent(ProductsScreen.View::resetSortIntent)
                .map { ResetSort }

        val countProductsState = intent { marketModel.observeFilterState() }
                .map { CountProductsStateChange(LceStateGeneric(
                        it.content, it.loading, it.error?.toUiErrorMessageOrDefault(resourceReader, translateModel)
                )) }

        val countProductsChange = intent { marketModel.observeProductCount() }
                .map { CountProductsChange(it) }

        // DummyEvent leaves state unchanged and yields no command, so the value of this emission
        // is never used.
        val dummyEvent = intent { marketModel.observeDummy() }
                .map { DummyEvent }

        // Bound to the view, but not part of the returned intents
        intent { productFilterModel.observeDummy() }
            .map { DummyEvent }

        return listOf(
                products,
                productsState,
                choiceProduct,
                loadNextPageStarted,
                changeFavorite,
                changeFavoriteState,
                openSearch,
                backIntent,
                openSort,
                closeSort,
                bottomSheetSortHided,
                changeFilter,
                updateOrderFilter,
                openFilter,
                closeFilter,
                bottomSheetFilterHided,
                minSumChange,
                maxSumChange,
                changeOnlyEco,
                changeOnlySale,
                changeOnlyWithImage,
                applyFilter,
                resetFilter,
                resetSort,
                openFavorite,
                countProductsState,
                countProductsChange,
                dummyEvent
        )
    }

    /**
     * Min and max sums are parsed with BigDecimal: an empty string becomes null and "12.50"
     * becomes 12.50. Any text BigDecimal cannot parse, such as "abc", throws NumberFormatException
     * here.
     */
    override fun viewStateReducer(previousState: ProductsScreen.ViewState, event: ScreenEvent): ProductsScreen.ViewState =
        when(event) {
            is ProductsStateChange ->
                previousState.copy(productsState = event.state)
            is Products ->
                previousState.copy(products = event.products)
            is ChoiceProduct, is LoadNextPageStarted ->
                previousState
            is ChangeFavorite ->
                previousState.copy(changeFavorite = event.product)
            is ChangeFavoriteStateChange ->
                previousState.copy(changeFavoriteState = event.favoriteState)
            // These events only drive commands, so the state stays as it was.
            OpenSearch, BackStarted -> previousState
            CloseSort -> previousState.copy(showBottomSheetSort = false)
            // Opening either sheet closes the other, so at most one bottom sheet is shown.
            OpenSort -> previousState.copy(showBottomSheetSort = true, showBottomSheetFilter = false)
            BottomSheetSortHided -> previousState.copy(showBottomSheetSort = false)
            is ChangeFilter -> previousState.copy(filter = event.filter, products = null)
            is UpdateOrderFilter -> previousState.copy(showBottomSheetSort = false)
            BottomSheetFilterHided -> previousState.copy(showBottomSheetFilter = false)
            CloseFilter -> previousState.copy(showBottomSheetFilter = false)
            // Mirrors OpenSort, keeping the two sheets mutually exclusive.
            OpenFilter -> previousState.copy(showBottomSheetSort = false, showBottomSheetFilter = true)
            is MaxSumChange -> previousState.copy(maxSum = if(event.sum.isNotEmpty()) BigDecimal(event.sum) else null)
            is MinSumChange -> previousState.copy(minSum = if(event.sum.isNotEmpty()) BigDecimal(event.sum) else null)
            is ChangeOnlyEco -> previousState.copy(onlyEco = event.onlyEco)
            is ChangeOnlySale -> previousState.copy(onlySale = event.onlySale)
            is ChangeOnlyWithImage -> previousState.copy(onlyWithImage = event.onlyWithImage)
            // Apply and reset only hide the sheet here. The route replacement happens in
            // commandReducer.
            ApplyFilter -> previousState.copy(showBottomSheetFilter = false)
            ResetFilter -> previousState.copy(showBottomSheetFilter = false)
            ResetSort -> previousState.copy(showBottomSheetSort = false)
            OpenFavorite -> previousState
            is CountProductsStateChange -> previousState.copy(productsCountState = event.state)
            is CountProductsChange -> previousState.copy(countProducts = event.count)
            is DummyEvent -> previousState
        }

    /**
     * Runs after viewStateReducer with both the old and new state. A null result means no side
     * effect, and every event not listed falls to else and yields null.
     */
    override fun commandReducer(
            previousState: ProductsScreen.ViewState,
            newState: ProductsScreen.ViewState,
            event: ScreenEvent
    ): (() -> Unit)? =
        when(event) {
            is ChoiceProduct -> when(event.adapterEvent) {
                is ProductAdapterEvent.FavoriteProductClick -> command {
                    marketModel.changeFavorite(event.adapterEvent.product.id)
                }
                is ProductAdapterEvent.ProductClick -> command {
                    with(router) {
                        // Opens the product page with this screen's category, which may be null,
                        // and the clicked product's id.
                        ProductShow.navigate(scope, ProductShow.Companion.Params(
                                category,
                                event.adapterEvent.product.id
                        ))
                    }
                }
            }
            is DummyEvent -> null
            is LoadNextPageStarted -> command {
                // products is null after a filter change, so orEmpty passes an empty list in that
                // case.
                marketModel.loadNextProducts(true, newState.products.orEmpty())
            }
            is UpdateOrderFilter -> command {
                productFilterModel.updateMethod(event.method)
            }
            is ResetFilter -> command {
                // Resetting closes the filter sheet and replaces the route with a Filter built
                // from fixed values: count 5, both sums null and all three flags false. The
                // current sort method is kept.
                router.apply {
                    closeModal(filterDestination)
                    replace(
                        ProductsRoute(
                            Filter(
                                category,
                                5,
                                null,
                                null,
                                false,
                                false,
                                false
                            ),
                            previousState.filter.method
                        )
                    )
                }
            }
            is ResetSort -> command {
                // Resetting sort keeps the current filter and switches the method back to
                // RELEVANT.
                router.apply {
                    closeModal(sortDestination)
                    replace(
                        ProductsRoute(
                            previousState.filter.filter,
                            MethodFilter(Sort.Order.RELEVANT)
                        )
                    )
                }
            }
            is OpenSearch -> command { router.openModal(searchDestination) }
            is OpenFavorite -> command { router.openModal(favoriteDestination) }
            is BackStarted -> command(router.back())
            is ApplyFilter -> command {
                // The reducer only hid the sheet for ApplyFilter, so previousState holds the same
                // filter fields as newState. Arguments go in the order count, maxSum, minSum, then
                // the flags, the same order as every other Filter built here.
                router.apply {
                    closeModal(filterDestination)
                    replace(
                            ProductsRoute(
                                    Filter(
                                            category,
                                            previousState.countProducts,
                                            previousState.maxSum,
                                            previousState.minSum,
                                            previousState.onlyEco,
                                            previousState.onlySale,
                                            previousState.onlyWithImage
                                    ),
                                    previousState.filter.method
                            )
                    )
                }
            }
            is MinSumChange -> command {
                // The filter is re-initialised only when the parsed value really changed. Clearing
                // an already empty field compares null with null and does nothing. BigDecimal
                // equality also checks scale, so changing "1" to "1.0" counts as a change and
                // calls init again.
                when {
                    previousState.minSum == newState.minSum -> {

                    }
                    else -> productFilterModel.init(
                        Filter(
                            category,
                            newState.countProducts,
                            newState.maxSum,
                            newState.minSum,
                            newState.onlyEco,
                            newState.onlySale,
                            newState.onlyWithImage
                        ),
                        newState.filter.method
                    )
                }
            }
            is MaxSumChange -> command {
                // Same rule as MinSumChange, applied to maxSum.
                when {
                    previousState.maxSum == newState.maxSum -> {

                    }
                    else -> productFilterModel.init(
                        Filter(
                            category,
                            newState.countProducts,
                            newState.maxSum,
                            newState.minSum,
                            newState.onlyEco,
                            newState.onlySale,
                            newState.onlyWithImage
                        ),
                        newState.filter.method
                    )
                }
            }
            is ChangeOnlySale -> command {
                // Re-initialises only on an actual toggle. A repeated emission of the same value
                // is a no-op.
                when {
                    previousState.onlySale == newState.onlySale -> {

                    }
                    else -> productFilterModel.init(
                            Filter(
                                    category,
                                    newState.countProducts,
                                    newState.maxSum,
                                    newState.minSum,
                                    newState.onlyEco,
                                    newState.onlySale,
                                    newState.onlyWithImage
                            ),
                            newState.filter.method
                    )
                }
            }
            is ChangeOnlyEco -> command {
                // Same rule as ChangeOnlySale, applied to onlyEco.
                when {
                    previousState.onlyEco == newState.onlyEco -> {

                    }
                    else -> productFilterModel.init(
                            Filter(
                                    category,
                                    newState.countProducts,
                                    newState.maxSum,
                                    newState.minSum,
                                    newState.onlyEco,
                                    newState.onlySale,
                                    newState.onlyWithImage
                            ),
                            newState.filter.method
                    )
                }
            }
            else -> null
        }

    /**
     * Every field starts at the defaults declared in ViewState.
     */
    override val initialState: ProductsScreen.ViewState get() = ProductsScreen.ViewState()

}
