/*
 * An MVI presenter for a marketplace product list that may be limited to one category.
 * createIntents turns model streams and view callbacks into ScreenEvent values. reduce folds each
 * event into a new immutable ViewState, and commandReducer then picks an optional side effect by
 * comparing the old state, the new state and the event. Filter edits such as sums and flags are
 * first stored in the view state and then sent to marketModel.updateFilterOrder, as the
 * ChangeOnlySale branch shows. Sheet visibility lives only in the view state.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.entities.market.ProductFilter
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
 * category may be null. In that case category?.id passes null as the category to
 * marketModel.updateFilterOrder. The router is used directly for back navigation, and
 * resourceReader and translateModel are used only to turn model errors into UI messages.
 */
class ProductsPresenter(
        val category: ProductCategory?,
        val scope: Scope,
        val marketModel: MarketModel,
        val productFilterModel: ProductFilterModel,
        val router: Router<SwitipsRoute, in RouteContext>,
        private val resourceReader: ResourceReader,
        private val translateModel: TranslateModel,
        schedulers: AppSchedulers
) : BaseMviPresenter<ProductsScreen.View, ProductsScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * Each source becomes one stream of ScreenEvent. Model streams are wrapped with intent { ... }
     * and view streams are taken by method reference. Every stream is mapped to its own event
     * subtype before it is returned in the list.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> {
        // Converts the model's LCE state into the UI form, so its error text is resolved with
        // resourceReader and translateModel before it reaches the view state.
        val productsState = intent { marketModel.observeCategoryState() }
                .map { ProductsStateChange(it.toLceStateUiModel(resourceReader, translateModel)) }

        // Each emission replaces the whole products list in state. ChangeFilter sets it back to
        // null until the next emission arrives.
        val products = intent { marketModel.products() }
                .map { Products(it) }

        // reduce leaves state unchanged for ChoiceProduct. commandReducer branches on whether the
        // adapter event is a FavoriteProductClick or a ProductClick.
        val choiceProduct = intent(ProductsScreen.View::productAdapterEvents)
                .map { ChoiceProduct(it) }

        val openSearch = intent(ProductsScreen.View::searchClicks)
                .map { OpenSearch }

        val openFavorite = intent(ProductsScreen.View::favoriteClicks)
                .map { OpenFavorite }

        // debounce drops page requests that arrive within 500 ms of a later one. For example,
        // requests at 0, 200 and 400 ms produce a single event at about 900 ms. debounce emits on
        // RxJava's computation scheduler, so observeOn moves delivery back to the main thread.
        val loadNextPageStarted = intent(ProductsScreen.View::pageRequests)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map { LoadNextPageStarted(it) }

        // Stores the product from observeProduct in changeFavorite, so the view can find the row
        // whose favorite mark changed.
        val changeFavorite = intent { marketModel.observeProduct() }
                .map { ChangeFavorite(it) }

        val changeFilter = intent { productFilterModel.filter() }
                .map { ChangeFilter(it!!) }

        // reduce hides the sort sheet for UpdateOrderFilter, and commandReducer runs the matching
        // command with the chosen order.
        val updateOrderFilter = intent(ProductsScreen.View::orderSelections)
            .map { UpdateOrderFilter(it) }

        // Rebuilds the favorite LCE state while keeping isLoading and content. Only the error is
        // mapped to a UI message, and a null error stays null.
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

        // BackStarted leaves state unchanged; commandReducer turns it into router.back().
        val backIntent = intent(ProductsScreen.View::backClicks)
                .map { BackStarted }

        val openSort = intent(ProductsScreen.View::sortClicks)
                .map { OpenSort }

        val closeSort = intent(ProductsScreen.View::closeSortClicks)
                .map { CloseSort }

        val bottomSheetSortHided = intent(ProductsScreen.View::sortSheetHides)
                .map { BottomSheetSortHided }

        val openFilter = intent(ProductsScreen.View::filterClicks)
                .map { OpenFilter }

        val closeFilter = intent(ProductsScreen.View::closeFilterClicks)
                .map { CloseFilter }

        val bottomSheetFilterHided = intent(ProductsScreen.View::filterSheetHides)
                .map { BottomSheetFilterHided }

        // Emits the raw text of the field. reduce parses it, and commandReducer acts only when the
        // parsed value differs from the previous one.
        val minSumChange = intent(ProductsScreen.View::minSumChanges)
                .map { MinSumChange(it) }

        val maxSumChange = intent(ProductsScreen.View::maxSumChanges)
                .map { MaxSumChange(it) }

        // The eco, sale and image toggles each carry a Boolean. A command runs only when the value
        // differs from the one already in state.
        val changeOnlyEco = intent(ProductsScreen.View::ecoToggles)
                .map { ChangeOnlyEco(it) }

        val changeOnlySale = intent(ProductsScreen.View::saleToggles)
                .map { ChangeOnlySale(it) }

        val changeOnlyWithImage = intent(ProductsScreen.View::imageToggles)
                .map { ChangeOnlyWithImage(it) }

        val applyFilter = intent(ProductsScreen.View::applyFilterClicks)
                .map { ApplyFilter }

        val resetFilter = intent(ProductsScreen.View::resetFilterClicks)
                .map { ResetFilter }

        val resetSort = intent(ProductsScreen.View::resetSortClicks)
                .map { ResetSort }

        // Same error mapping as the favorite state, applied to the LCE state of the filtered
        // product count.
        val countProductsState = intent { marketModel.observeFilterState() }
                .map { CountProductsStateChange(LceStateGeneric(
                        it.isLoading, it.content, it.error?.toUiErrorMessageOrDefault(resourceReader, translateModel)
                )) }

        // countProducts in state is replaced by each value this stream emits.
        val countProductsChange = intent { marketModel.observeProductCount() }
                .map { CountProductsChange(it) }

        // DummyEvent leaves state unchanged in reduce, and commandReducer returns null for it, so
        // this stream only keeps the dummyState subscription alive.
        val dummyEvent = intent { marketModel.dummyState() }
                .map { DummyEvent }

        // Bound to the view, but not part of the returned intents
        intent { productFilterModel.dummyState() }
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
     * becomes 12.50. Any text BigDecimal cannot parse, such as "abc", also becomes null
     * here.
     */
    override fun reduce(previousState: ProductsScreen.ViewState, event: ScreenEvent): ProductsScreen.ViewState =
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
            // Both events are handled entirely in commandReducer through navigation or
            // router.back(), so the state stays the same.
            OpenSearch, BackStarted -> previousState
            // Pressing close and the sheet reporting that it was hidden both clear the same flag,
            // so the state ends the same either way.
            CloseSort -> previousState.copy(showBottomSheetSort = false)
            // Opening the sort sheet also clears the filter sheet flag, so opening one sheet
            // always closes the other.
            OpenSort -> previousState.copy(showBottomSheetSort = true, showBottomSheetFilter = false)
            // Keeps the flag in step when the sheet is dismissed by the user rather than by
            // CloseSort.
            BottomSheetSortHided -> previousState.copy(showBottomSheetSort = false)
            is ChangeFilter -> previousState.copy(filter = event.filter, products = null)
            is UpdateOrderFilter -> previousState.copy(showBottomSheetSort = false)
            // Mirrors BottomSheetSortHided for the filter sheet.
            BottomSheetFilterHided -> previousState.copy(showBottomSheetFilter = false)
            // Mirrors CloseSort for the filter sheet.
            CloseFilter -> previousState.copy(showBottomSheetFilter = false)
            // Mirror of OpenSort: showing the filter sheet hides the sort sheet.
            OpenFilter -> previousState.copy(showBottomSheetSort = false, showBottomSheetFilter = true)
            is MaxSumChange -> previousState.copy(maxSum = if(event.sum.isNotEmpty()) event.sum.toBigDecimalOrNull() else null)
            is MinSumChange -> previousState.copy(minSum = if(event.sum.isNotEmpty()) event.sum.toBigDecimalOrNull() else null)
            is ChangeOnlyEco -> previousState.copy(onlyEco = event.onlyEco)
            is ChangeOnlySale -> previousState.copy(onlySale = event.onlySale)
            is ChangeOnlyWithImage -> previousState.copy(onlyWithImage = event.onlyWithImage)
            // Only hides the sheet. The filter itself is built in commandReducer from the stored
            // sums and flags.
            ApplyFilter -> previousState.copy(showBottomSheetFilter = false)
            // Only hides the sheet. Clearing the sums and flags happens in the ResetFilter
            // command.
            ResetFilter -> previousState.copy(showBottomSheetFilter = false)
            // Only hides the sheet. Restoring the order happens in the ResetSort command.
            ResetSort -> previousState.copy(showBottomSheetSort = false)
            // Navigation to favorites happens in commandReducer, so the state stays the same.
            OpenFavorite -> previousState
            is CountProductsStateChange -> previousState.copy(productsCountState = event.state)
            is CountProductsChange -> previousState.copy(countProducts = event.count)
            is DummyEvent -> previousState
        }

    /**
     * Runs after reduce with both the old and new state. A null result means no side
     * effect, and every event not listed falls to else and yields null.
     */
    override fun commandReducer(
            previousState: ProductsScreen.ViewState,
            newState: ProductsScreen.ViewState,
            event: ScreenEvent
    ): (() -> Unit)? =
        when(event) {
            is ChoiceProduct -> when(event.product) {
                is ProductAdapterEvent.FavoriteProductClick -> ProductsPresenterCommand1(this, event)
                is ProductAdapterEvent.ProductClick -> ProductsPresenterCommand2(this, event)
            }
            is DummyEvent -> null
            is LoadNextPageStarted -> ProductsPresenterCommand3(this, newState, event)
            is UpdateOrderFilter -> ProductsPresenterCommand4(this, event)
            // Resetting keeps the current order and clears the sums and flags.
            is ResetFilter -> ProductsPresenterCommand5(this, previousState)
            // Resetting sort keeps the current filter and switches the order back to
            // BY_POPULARITY.
            is ResetSort -> ProductsPresenterCommand6(this, previousState)
            is OpenSearch -> ProductsPresenterCommand7(this)
            is OpenFavorite -> ProductsPresenterCommand8(this)
            is BackStarted -> command(router.back())
            // The reducer only hid the sheet for ApplyFilter, so previousState holds the same
            // filter fields as newState.
            is ApplyFilter -> ProductsPresenterCommand10(this, previousState)
            // The product count is updated only when the parsed value really changed. Clearing
            // an already empty field compares null with null and does nothing. BigDecimal
            // equality also checks scale, so changing "1" to "1.0" counts as a change.
            is MinSumChange -> if (previousState.minSum == newState.minSum) null
                else ProductsPresenterCommand11(this, previousState, newState)
            is MaxSumChange -> if (previousState.maxSum == newState.maxSum) null
                else ProductsPresenterCommand12(this, previousState, newState)
            // Same rule for each flag: a repeated emission of the same value is a no-op.
            is ChangeOnlyWithImage -> if (previousState.onlyWithImage == newState.onlyWithImage) null
                else ProductsPresenterCommand13(this, previousState, newState)
            is ChangeOnlyEco -> if (previousState.onlyEco == newState.onlyEco) null
                else ProductsPresenterCommand14(this, previousState, newState)
            is ChangeOnlySale -> if (previousState.onlySale == newState.onlySale) null
                else command {
                    // Every field comes from previousState except onlySale, which takes the new
                    // value. Order falls back to BY_POPULARITY when no filter is set yet. For
                    // example, with filter null, minSum 10 and onlySale switched to true, the
                    // result is BY_POPULARITY, minSum 10, onlySale true, and the other fields are
                    // copied as stored.
                    val filter = ProductFilter(order = previousState.filter?.order ?: ProductFilter.Order.BY_POPULARITY, maxSum = previousState.maxSum, minSum = previousState.minSum, onlyEco = previousState.onlyEco, onlySale = newState.onlySale, onlyWithImage = previousState.onlyWithImage)
                    // category?.id is null for an uncategorised list, so the filter update is then
                    // sent without a category.
                    marketModel.updateFilterOrder(filter, category?.id)
                }
            else -> null
        }

    /**
     * The getter builds a fresh ViewState with its default values on every read, so no instance is
     * shared between reads.
     */
    override val initialState: ProductsScreen.ViewState get() = ProductsScreen.ViewState()

}
