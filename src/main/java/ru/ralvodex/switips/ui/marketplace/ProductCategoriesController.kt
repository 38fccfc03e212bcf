/*
 * Shows a list of product categories, either top-level or nested under the parent category carried
 * by the screen key. Whether that parent exists decides the list helper's retention, the retain
 * mode, the back icon, the title and the "open all" row. createPresenter pulls its dependencies
 * from the screen's Toothpick scope. The click streams below are the user intents the presenter
 * subscribes to. Each rendered state goes to the diff dispatcher together with the previous state,
 * and this class implements the ViewRenderer methods that apply state to views.
 */
package ru.ralvodex.switips.ui.marketplace

import android.view.View

import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable

import java.util.UUID

import kotlinx.android.synthetic.main.product_categories_controller.*

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.ScopedMviController.Config
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.switips.R
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.market.di.DomainMarketModule
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.controller.showShortError
import ru.ralvodex.switips.ui.marketplace.adapter.categories.ProductCategoriesListHelper
import ru.ralvodex.switips.ui.marketplace.adapter.categories.ProductCategoryAdapterEvent

import toothpick.Scope
import toothpick.config.Module

class ProductCategoriesController : ScopedMviController<ProductCategoriesScreen.ViewState, ProductCategoriesScreen.View, ProductCategoriesPresenter>(), ProductCategoriesScreen.View,
    ProductCategoriesScreen.ViewRenderer {
  /**
   * Gets this controller, which implements ViewRenderer; render passes it each new state along
   * with previousViewState.
   */
  private val viewStateDispatcher = ViewStateDiffDispatcher(this)

  /**
   * Assigned only in onViewCreated, so choiceProductCategoryIntent, showCategories and
   * showLceState must not run before the view exists.
   */
  private lateinit var categoriesListHelper: ProductCategoriesListHelper

  override fun onViewCreated(rootView: View) {
    val screenKey = key<ProductCategoriesScreenKey>()
    // A key with a category means a nested level, and this flag is handed to the list helper as
    // its retained mode.
    val isRetained = screenKey.category != null
    val translateModel = screenScope.getInstance(TranslateModel::class.java)
    // A translation replaces the layout text only when it is non-empty, so an empty translation
    // keeps the layout's default string.
    if (translateModel.products().isNotEmpty()) {
      product_category_title.text = translateModel.products()
    }
    if (translateModel.open_all_subcategories().isNotEmpty()) {
      product_categories_open_all_title.text = translateModel.open_all_subcategories()
    }

    categoriesListHelper = ProductCategoriesListHelper(
      products_results,
      false,
      isRetained,
      screenScope.getInstance(ResourceReader::class.java)
    )

    // Nested screens keep their view hierarchy while detached; the top-level screen releases it.
    retainViewMode = if (isRetained) Controller.RetainViewMode.RETAIN_DETACH
    else Controller.RetainViewMode.RELEASE_DETACH

    if (screenKey.category != null) {
      product_categories_open_all_layout.visibility = View.VISIBLE
    } else {
      product_categories_open_all_layout.visibility = View.GONE
    }


    // Runs after the translated title is set, so a non-empty category name overrides it.
    if (screenKey.category != null && !screenKey.category!!.name.isNullOrEmpty()) {
      product_category_title.text = screenKey.category!!.name
    }

    if (screenKey.category != null) {
      product_category_toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
    } else {
      // With no icon the toolbar has no navigation button, so toolbarNavigationClicks has nothing
      // to click at top level.
      product_category_toolbar.navigationIcon = null
    }

  }

  override fun toolbarNavigationClicks(): Observable<Unit> = product_category_toolbar.navigationClicks()


  /**
   * The key's category, null at top level, and the screen scope itself go to the presenter along
   * with the scoped instances.
   */
  override fun createPresenter(): ProductCategoriesPresenter {
    val screenKey = key<ProductCategoriesScreenKey>()
    val scope = screenScope
    val marketModel = screenScope.getInstance(MarketModel::class.java)
    val router = screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>
    val marketResourceReader = screenScope.getInstance(ResourceReader::class.java)
    val translateModel = screenScope.getInstance(TranslateModel::class.java)
    val appSchedulers = screenScope.getInstance(AppSchedulers::class.java)
    return ProductCategoriesPresenter(
        screenKey.category, scope, marketModel, router, marketResourceReader, translateModel,
        appSchedulers)
  }

  /**
   * previousViewState comes from the base controller and lets the dispatcher compare old and new
   * state.
   */
  override fun render(viewState: ProductCategoriesScreen.ViewState) {
    viewStateDispatcher.dispatch(viewState, previousViewState)
  }

  /**
   * throttleFirst drops rapid repeat taps. The cast assumes categoryClicks emits only
   * ProductCategoryClick events; any other event type would throw ClassCastException.
   */
  override fun choiceProductCategoryIntent(): Observable<ProductCategory> =
      categoriesListHelper.categoryClicks().throttleFirst()
          .map { (it as ProductCategoryAdapterEvent.ProductCategoryClick).eventItem }

  override fun favoriteQueryClicks(): Observable<Unit> = search_query_favorite.clicks()

  override fun clearQueryClicks(): Observable<Unit> = search_query_clear.clicks()

  /**
   * A null list leaves the views as they are. When the helper reports paging complete, the list is
   * hidden and the empty placeholder shown; otherwise it is the reverse.
   */
  override fun showCategories(items: List<ProductCategory>?) {
    items?.let {
      categoriesListHelper.setItems(it)
      products_results.visibility = if (!categoriesListHelper.isPagingComplete()) View.VISIBLE else View.GONE
      products_empty_result.visibility = if (categoriesListHelper.isPagingComplete()) View.VISIBLE else View.GONE
    }
  }

  /**
   * A null state is ignored, and a state that is neither error nor content changes nothing here.
   */
  override fun showLceState(state: LceStateGeneric<Unit, String>?) {
    state ?: return
    when {
      // Shows the message, hides the empty placeholder and marks the helper's next page as failed.
      state.isError -> {
        showShortError(state.error())
        products_empty_result.visibility = View.GONE
        categoriesListHelper.setNextPageError()
      }
      state.isContent -> {
        products_results.visibility = View.VISIBLE
        products_empty_result.visibility = View.GONE
        categoriesListHelper.setNextPageContent()
      }
    }
  }

  override fun openAllProductsIntent(): Observable<ProductCategory> {
    val screenKey = key<ProductCategoriesScreenKey>()
    // The non-null assertion relies on this row being visible only when the key carries a
    // category, as set in onViewCreated.
    return product_categories_open_all_layout.clicks().throttleFirst().map { screenKey.category!! }
  }

  override fun createScopedConfig(): Config {
    return object : Config {
      /**
       * Created once per Config object, so each call to createScopedConfig produces a new scope name.
       */
      private val id = UUID.randomUUID().toString()
      override val layoutRes: Int = R.layout.product_categories_controller
      /**
       * Asks the base controller to keep the last view state, which render then receives as
       * previousViewState.
       */
      override val shouldRetainViewState: Boolean = true
      override val scopeName: String? = id
      override val presenterClass: Class<ProductCategoriesPresenter> get() = ProductCategoriesPresenter::class.java
      /**
       * Installs DomainMarketModule into the screen scope that createPresenter and onViewCreated
       * read their instances from.
       */
      override val modules: List<Module> = listOf(DomainMarketModule())
      override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
    }
  }
}
