/*
 * Drives a marketplace category screen in an MVI loop. createIntents turns model streams and view
 * clicks into ScreenEvent values, reduce folds them into ViewState, and commandReducer maps the
 * same events to navigation side effects. Only ProductCategories changes the state, and clicks
 * only navigate. The optional productCategory is the parent shown here, with null meaning the top
 * level. It sets both the initial list and the category handed to the search, favorites and
 * all-products routes, and every route uses the scope's name, cast to String, with a horizontal
 * transition.
 */
package ru.ralvodex.switips.ui.marketplace

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.util.toLceStateUiModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class ProductCategoriesPresenter(
    private val productCategory: ProductCategory?,
    private val scope: Scope,
    private val marketModel: MarketModel,
    router: Router<SwitipsRoute, in RouteContext>,
    private val resourceReader: ResourceReader,
    private val translateModel: TranslateModel,
    schedulers: AppSchedulers
) : BaseMviPresenter<ProductCategoriesScreen.View, ProductCategoriesScreen.ViewState, ScreenEvent>(schedulers) {

    private val router = router as Router<SwitipsRoute, RouteContext>

    override fun commandReducer(
        previousState: ProductCategoriesScreen.ViewState,
        newState: ProductCategoriesScreen.ViewState,
        event: ScreenEvent
    ): (() -> Unit)? {
        // Returns the side effect to run for an event, or null when the event has no navigation;
        // each router command is built and then invoked inside the returned lambda.
        return when (event) {
            is ChoiceProductCategory -> {
                return {
                    // a category without subcategories opens its product list
                    val children = event.category.children
                    // Example: a category whose children are null or an empty list opens
                    // ProductsScreen, while one with two children opens this same screen one level
                    // down for that category.
                    if (children.isNullOrEmpty()) {
                        router.navigateTo(SwitipsRoute.ProductsScreen(event.category), RouteContext(scope.name as String, RouterTransitionType.Horizontal))()
                    } else {
                        router.navigateTo(
                            SwitipsRoute.ProductCategoriesScreen(
                                event.category
                            ), RouteContext(scope.name as String, RouterTransitionType.Horizontal)
                        )()
                    }
                }
            }
            is BackStarted -> router.back()
            is OpenSearch -> {
                {
                    // Passes this screen's own parent category, not a chosen one, so on the top
                    // level the search route receives null.
                    val navCommand = router.navigateTo(
                        SwitipsRoute.ProductsSearchScreen(productCategory),
                        RouteContext(scope.name as String, RouterTransitionType.Horizontal)
                    )
                    navCommand()
                }
            }
            is OpenFavorite -> {
                {
                    // Same parent category as search, so favorites are opened for the current
                    // level.
                    val navComand = router.navigateTo(
                        SwitipsRoute.ProductsFavoriteScreen(productCategory),
                        RouteContext(scope.name as String, RouterTransitionType.Horizontal)
                    )
                    navComand()
                }
            }
            is OpenAllProducts -> {
                {
                    // Unlike a category choice, this opens products for the current parent even
                    // when it still has subcategories.
                    val navComand = router.navigateTo(
                        SwitipsRoute.ProductsScreen(productCategory),
                        RouteContext(scope.name as String, RouterTransitionType.Horizontal)
                    )
                    navComand()
                }
            }
            else -> null
        }
    }

    /**
     * Recomputed on each read from the parent's children; at the top level the list stays null
     * until a ProductCategories event supplies it.
     */
    override val initialState: ProductCategoriesScreen.ViewState get() {
        return ProductCategoriesScreen.ViewState(
            productCategories = productCategory?.children
        )
    }

    /**
     * The first two streams come from the market model, the rest from view clicks; only choice and
     * all-products events carry the emitted value onward.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> {
        return listOf(
            intent { marketModel.observeCategories() }.map { ProductCategories(it) },
            intent { marketModel.observeCategoryState() }.map { ProductCategoriesStateChange(it.toLceStateUiModel(resourceReader, translateModel)) },
            intent { it.choiceProductCategoryIntent() }.map { ChoiceProductCategory(it) },
            intent { it.toolbarNavigationClicks() }.map { BackStarted },
            intent { it.clearQueryClicks() }.map { OpenSearch },
            intent { it.openAllProductsIntent() }.map { OpenAllProducts(it) },
            intent { it.favoriteQueryClicks() }.map { OpenFavorite }
        )
    }

    /**
     * Only the top-level screen, which has no parent category, calls selectCategory, and only on
     * its first attach.
     */
    override fun onFirstAttach() {
        if (productCategory == null) {
            marketModel.selectCategory("")
        }
    }

    override fun reduce(
        previousState: ProductCategoriesScreen.ViewState,
        event: ScreenEvent
    ): ProductCategoriesScreen.ViewState {
        // The when has no else branch, so every ScreenEvent subtype must be listed here;
        // loading-state changes are not stored and leave the state unchanged.
        return when (event) {
            is ChoiceProductCategory,
            is BackStarted,
            is OpenSearch,
            is OpenFavorite,
            is OpenAllProducts,
            is ProductCategoriesStateChange -> previousState
            is ProductCategories -> previousState.copy(
                productCategories = event.categories
            )
        }
    }
}
