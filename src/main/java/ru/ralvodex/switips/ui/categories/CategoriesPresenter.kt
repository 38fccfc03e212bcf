/*
 * Drives a category-picker screen in an MVI setup. View clicks and the category model's streams
 * become ScreenEvents. reduce folds them into a ViewState holding the category list, its load
 * state and the selected ids, and commandReducer turns back presses and finished selections into
 * router commands. The injected owner name, compared with route class simple names, decides which
 * model call a tap makes and which category stream reaches the state. A tap sets selectionPending,
 * and only a CategorySelected that arrives while it is set navigates, either to the route mapped
 * from the injected next value or back when none is mapped.
 */
package ru.ralvodex.switips.ui.categories

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.categories.CategoryModel
import ru.ralvodex.switips.domain.categories.CategoryModelImpl
import ru.ralvodex.switips.domain.categories.ScreenCategoryModel
import ru.ralvodex.switips.domain.categories.ScreenCategoryModelImpl
import ru.ralvodex.switips.domain.entities.shops.category.Categories
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.ui.core.mappers.mapToResourceError
import ru.ralvodex.switips.ui.routing.CategoryNext
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

/**
 * Every stream binding casts the model to CategoryModelImpl, so the injected CategoryModel must be
 * that class or binding throws ClassCastException; commands go through the interface.
 */
class CategoriesPresenter @Inject constructor(
    appRouter: Router<SwitipsRoute, RouteContext>,
    scope: Scope,
    categoriesModel: CategoryModel,
    screenCategoryModel: ScreenCategoryModel,
    resourceReader: ResourceReader,
    @Named("OwnerModel") owner: String,
    @Named("NextScreen") next: CategoryNext.Next,
    schedulers: AppSchedulers
) : BaseMviPresenter<CategoriesScreen.View, CategoriesScreen.ViewState, ScreenEvent>(schedulers) {

    private val appRouter = appRouter
    private val scope: Scope = scope
    private val categoryModel = categoriesModel
    private val screenCategoryModel = screenCategoryModel
    private val resourceReader = resourceReader
    private val ownerName = owner
    private val next = next

    /**
     * Starts idle with no categories and empty strings for both selected ids, until the first
     * CategoriesRefreshResult replaces them.
     */
    override val initialState get() =
        CategoriesScreen.ViewState(emptyList(), LceStateGeneric.idle(), "", "")

    private object BackIntentReference : (CategoriesScreen.View) -> Observable<Unit> {
        override fun invoke(v: CategoriesScreen.View) = v.navigationClicks()
    }

    private object BackStartedMapper : Function<Unit, BackStarted> {
        override fun apply(t: Unit) = BackStarted()
    }

    private object RefreshIntentReference : (CategoriesScreen.View) -> Observable<Unit> {
        override fun invoke(v: CategoriesScreen.View) = v.retryClicks()
    }

    private object RefreshStartedMapper : Function<Unit, CategoriesRefreshStarted> {
        override fun apply(t: Unit) = CategoriesRefreshStarted()
    }

    /**
     * The three result mappers are identical; each wraps a Categories emission from one of the
     * three owner-filtered bindings in createIntents.
     */
    private object MapCategoriesResultMapper : Function<Categories, CategoriesRefreshResult> {
        override fun apply(t: Categories) = CategoriesRefreshResult(t)
    }

    private object PromoCategoriesResultMapper : Function<Categories, CategoriesRefreshResult> {
        override fun apply(t: Categories) = CategoriesRefreshResult(t)
    }

    private object FilterCategoriesResultMapper : Function<Categories, CategoriesRefreshResult> {
        override fun apply(t: Categories) = CategoriesRefreshResult(t)
    }

    private object CategorySelectIntentReference : (CategoriesScreen.View) -> Observable<Pair<Category, Subcategory?>> {
        override fun invoke(v: CategoriesScreen.View) = v.categorySelections()
    }

    /**
     * The pair is dropped here because the event only marks that a tap happened; the model call
     * that needs the pair runs in doOnNext before this mapping.
     */
    private object CategorySelectStartedMapper : Function<Pair<Category, Subcategory?>, CategorySelectStarted> {
        override fun apply(t: Pair<Category, Subcategory?>) = CategorySelectStarted()
    }

    // Set when a selection is sent to the model; cleared when the selection comes back or fails
    private var selectionPending: Boolean = false

    /**
     * The category stream and the selected-category stream are each bound three times from the
     * same model source. The owner filters decide which category binding reaches reduce, and the
     * selectionPending check in commandReducer keeps repeated CategorySelected events from
     * navigating more than once.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent(BackIntentReference).map(BackStartedMapper),
        intent(RefreshIntentReference)
            .doOnNext { categoryModel.refreshCategories() }
            .map(RefreshStartedMapper),
        intent(CategoryListIntentReference()).map(Function<LceStateGeneric<Unit, Throwable>, CategoriesRefreshStateChange> { lceState ->
            val error = lceState.error?.mapToResourceError(resourceReader)
            // Keeps the loading flag and content and replaces only the Throwable with the resource
            // error built by mapToResourceError; a null error stays null.
            CategoriesRefreshStateChange(LceStateGeneric(lceState.isLoading, lceState.content, error))
        }),
        // An empty owner selects as the filter screen does (below), so it is shown the same list.
        intent(FilterCategoriesIntentReference())
            .filter { ownerName.isEmpty() || ScreenMatchPredicate(SwitipsRoute.ShopsFilterScreenLong::class.java).test(it) }
            .map(FilterCategoriesResultMapper),
        intent(MapCategoriesIntentReference())
            .filter(ScreenMatchPredicate(SwitipsRoute.StartShopsScreen::class.java))
            .map(MapCategoriesResultMapper),
        intent(PromoCategoriesIntentReference())
            .filter(ScreenMatchPredicate(SwitipsRoute.PromotionScreen::class.java))
            .map(PromoCategoriesResultMapper),
        intent(CategorySelectIntentReference)
            .doOnNext {
                // While a selection is pending, further taps skip the model call but still emit
                // CategorySelectStarted, which reduce ignores.
                if (!selectionPending) {
                    selectionPending = true
                    // Example: owner "StartShopsScreen" calls selectCategoryOnMap, owner
                    // "PromotionScreen" calls selectCategoryOnPromos, and an empty or unmatched
                    // owner falls through to selectCategory.
                    if (ownerName == SwitipsRoute.ShopsFilterScreenLong::class.java.simpleName) {
                        categoryModel.selectCategory(it.first, it.second)
                    } else if (ownerName == SwitipsRoute.StartShopsScreen::class.java.simpleName) {
                        categoryModel.selectCategoryOnMap(it.first, it.second)
                    } else if (ownerName == SwitipsRoute.PromotionScreen::class.java.simpleName) {
                        categoryModel.selectCategoryOnPromos(it.first, it.second)
                    } else {
                        categoryModel.selectCategory(it.first, it.second)
                    }
                } }
            .map(CategorySelectStartedMapper),
        intent(SelectedCategoryChangeIntentReference()).map(Function<LceStateGeneric<Unit, Throwable>, CategorySelectChange> { lceState ->
            if (lceState.error != null) selectionPending = false
            // A failed selection clears selectionPending so the next tap reaches the model again;
            // a success leaves it set until commandReducer handles CategorySelected.
            val error = lceState.error?.mapToResourceError(resourceReader)
            CategorySelectChange(LceStateGeneric(lceState.isLoading, lceState.content, error))
        }),
        intent(SelectedCategoryIntentReference())
            .map(CategorySelectMapper.mapSelection),
        intent(PromoSelectedCategoryIntentReference())
            .map(CategorySelectMapper.promotionSelection),
        intent(FilterSelectedCategoryIntentReference())
            .map(CategorySelectMapper.filterSelection)
    )

    /**
     * Performs the initial load; retry clicks call the same refreshCategories later.
     */
    override fun onFirstAttach() {
        categoryModel.refreshCategories()
    }

    /**
     * Only the three refresh events change state; the other events pass the state through and
     * matter only to commandReducer. CategoriesRefreshStarted empties the list but keeps the
     * selected ids, so a retry shows no stale entries until the next result arrives.
     */
    override fun reduce(previousState: CategoriesScreen.ViewState, event: ScreenEvent) =
        when (event) {
            is BackStarted -> previousState
            is CategoriesRefreshStarted -> previousState.copy(
                categories = emptyList()
            )
            is CategoriesRefreshStateChange -> previousState.copy(
                categoriesState = event.state
            )
            is CategoriesRefreshResult -> previousState.copy(
                categories = event.categories.getCategories(),
                categorySelectedId = event.categories.categorySelectedId,
                subcategorySelectedId = event.categories.subcategorySelectedId
            )
            is CategorySelectStarted -> previousState
            is CategorySelectChange -> previousState
            is CategorySelected -> previousState
        }

    /**
     * The router command is fetched while reducing but wrapped in a lambda, so navigation runs
     * only when the returned effect is invoked.
     */
    override fun commandReducer(
        previousState: CategoriesScreen.ViewState,
        newState: CategoriesScreen.ViewState,
        event: ScreenEvent
    ): (() -> Unit)? =
        when {
            event is BackStarted -> {
                val command = appRouter.back()
                val effect: () -> Unit = { command() }
                effect
            }
            // The flag is cleared first, so later CategorySelected events from the other
            // selected-category bindings fall to else and return null.
            event is CategorySelected && selectionPending -> {
                selectionPending = false
                // The owner is marked as selected on the screen model only when it is non-empty;
                // this cast requires a ScreenCategoryModelImpl.
                if (ownerName.isNotEmpty()) (screenCategoryModel as ScreenCategoryModelImpl).markCategorySelected(ownerName)
                // A next value with no entry in CategoryNext.routes() gives null, and the screen
                // goes back instead of routing.
                val route = CategoryNext.routes()[next]
                val command = if (route == null) {
                    appRouter.back()
                } else {
                    // The new route opens under this presenter's scope name with a fade
                    // transition.
                    appRouter.route(route, RouteContext(scope.name as String, RouterTransitionType.Fade))
                }
                val effect: () -> Unit = { command() }
                effect
            }
            else -> null
        }

    /**
     * These binders ignore the view and subscribe to model streams; as inner classes they read
     * categoryModel from the presenter.
     */
    private inner class CategoryListIntentReference :
        MviBasePresenter.ViewIntentBinder<CategoriesScreen.View, LceStateGeneric<Unit, Throwable>> {
        override fun bind(v: CategoriesScreen.View): Observable<LceStateGeneric<Unit, Throwable>> =
            (categoryModel as CategoryModelImpl).categoriesStateChange()
    }

    private inner class SelectedCategoryChangeIntentReference :
        MviBasePresenter.ViewIntentBinder<CategoriesScreen.View, LceStateGeneric<Unit, Throwable>> {
        override fun bind(v: CategoriesScreen.View): Observable<LceStateGeneric<Unit, Throwable>> =
            (categoryModel as CategoryModelImpl).selectedCategoryChange()
    }

    /**
     * The map, promo and filter binders subscribe to the same observeCategories source and differ
     * only in the owner filter applied in createIntents.
     */
    private inner class MapCategoriesIntentReference :
        MviBasePresenter.ViewIntentBinder<CategoriesScreen.View, Categories> {
        override fun bind(v: CategoriesScreen.View): Observable<Categories> =
            (categoryModel as CategoryModelImpl)
                .observeCategories()
    }

    private inner class PromoCategoriesIntentReference :
        MviBasePresenter.ViewIntentBinder<CategoriesScreen.View, Categories> {
        override fun bind(v: CategoriesScreen.View): Observable<Categories> =
            (categoryModel as CategoryModelImpl)
                .observeCategories()
    }

    private inner class FilterCategoriesIntentReference :
        MviBasePresenter.ViewIntentBinder<CategoriesScreen.View, Categories> {
        override fun bind(v: CategoriesScreen.View): Observable<Categories> =
            (categoryModel as CategoryModelImpl)
                .observeCategories()
    }

    /**
     * The three selected-category binders share observeSelectedCategory; each feeds its own
     * CategorySelectMapper function.
     */
    private inner class SelectedCategoryIntentReference :
        MviBasePresenter.ViewIntentBinder<CategoriesScreen.View, Pair<Category, Subcategory?>> {
        override fun bind(v: CategoriesScreen.View): Observable<Pair<Category, Subcategory?>> =
            (categoryModel as CategoryModelImpl)
                .observeSelectedCategory()
    }

    private inner class PromoSelectedCategoryIntentReference :
        MviBasePresenter.ViewIntentBinder<CategoriesScreen.View, Pair<Category, Subcategory?>> {
        override fun bind(v: CategoriesScreen.View): Observable<Pair<Category, Subcategory?>> =
                (categoryModel as CategoryModelImpl)
                        .observeSelectedCategory()
    }

    private inner class FilterSelectedCategoryIntentReference :
        MviBasePresenter.ViewIntentBinder<CategoriesScreen.View, Pair<Category, Subcategory?>> {
        override fun bind(v: CategoriesScreen.View): Observable<Pair<Category, Subcategory?>> =
            (categoryModel as CategoryModelImpl)
                .observeSelectedCategory()
    }

    // Lets categories through only when this screen was opened from the given route
    private inner class ScreenMatchPredicate(private val screen: Class<*>) : Predicate<Categories> {
        /**
         * Example: with owner "PromotionScreen", only the PromotionScreen predicate passes, so
         * only the promo binding emits a result. With an empty owner, all three predicates fail
         * and only the filter binding's empty-owner check lets categories through.
         */
        override fun test(t: Categories) =
            ownerName == screen.simpleName
    }

    companion object {
        /**
         * The three mappers are identical; each destructures the selected pair into a
         * CategorySelected with the same category and nullable subcategory.
         */
        private object CategorySelectMapper {
            val mapSelection = Function<Pair<Category, Subcategory?>, CategorySelected> { t ->
                val (category, subcategory) = t
                CategorySelected(
                    category,
                    subcategory)
            }
            val  promotionSelection = Function<Pair<Category, Subcategory?>, CategorySelected>  { t ->
                val (category, subcategory) = t
                CategorySelected(
                    category,
                    subcategory)
            }
            val  filterSelection =  Function<Pair<Category, Subcategory?>, CategorySelected>  { t ->
                val (category, subcategory) = t
                CategorySelected(
                    category,
                    subcategory)
            }
        }
    }

}
