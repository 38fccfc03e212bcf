/*
 * Shows the shops of one map cluster as a paged list under a toolbar. The shop ids from the screen
 * key are bound into the screen's DI scope, where the presenter is resolved. Once the view exists,
 * a list helper is created; the back-click, first-page and shop-click streams and the render calls
 * all reach the list through its adapter, cast to ClusterShopAdapter. onViewCreated must run
 * before the stream methods, or they return empty observables. Each new view state goes to a
 * dispatcher together with the previous one.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist

import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable
import android.view.View
import kotlinx.android.synthetic.main.cluster_mapshoplist_controller.*
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.cluster.ClusterShop
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist.adapter.ClusterShopAdapter
import ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist.adapter.ClusterShopListHelper
import toothpick.config.Module

class ClusterMapShopListController : ScopedMviController<ClusterMapShopListScreen.ViewState, ClusterMapShopListScreen.View, ClusterMapShopListPresenter>(),
  ClusterMapShopListScreen.View,
  ClusterMapShopListScreen.ViewRenderer {

  /**
   * Stays null until onViewCreated; every user falls back to an empty stream or does nothing while
   * it is null.
   */
  private var shopListHelper: ClusterShopListHelper? = null
  override fun createScopedConfig(): Config = object : Config {
    override val layoutRes: Int = R.layout.cluster_mapshoplist_controller
    override val presenterClass = ClusterMapShopListPresenter::class.java
    override val additionalBindings: ToothpickModuleBindings
      get() = object : ToothpickModuleBindings {
        override fun bindInto(module: Module) {
          // Wraps the key's shopIds so that scoped objects can inject the ids as ShopsIds.
          module.bind(ClusterMapShopListScreen.ShopsIds::class.java)
            .toInstance(ClusterMapShopListScreen.ShopsIds(key<ClusterMapShopListScreenKey>().shopIds))
        }
      }
    override val modules: List<Module>
      get() = emptyList()
    override val scopeName: String?
      get() = null
    override val shouldRetainViewState: Boolean
      get() = true
  }

  override fun backClicks(): Observable<Unit> {
    return cluster_shops_toolbar.navigationClicks()
  }

  // The first request for page 0 means the list has to be loaded from scratch
  override fun firstPageRequests(): Observable<Unit> {
    // Only the first page request is considered: if it is page 0 it emits Unit once; if it is page
    // 2, for example, nothing is emitted and the stream completes.
    return shopListHelper?.let { helper ->
      (helper.recyclerView.adapter as ClusterShopAdapter).observeNextPageRequests()
        .take(1).filter { page -> page.number == 0 }.map { }
    } ?: Observable.empty()
  }

  override fun onViewCreated(rootView: View) {
    val shopsList = cluster_shops_list
    shopListHelper = ClusterShopListHelper.create(shopsList, screenScope.getInstance(ResourceReader::class.java, null))
    // RETAIN_DETACH keeps the view, and so the helper and the pages already appended, across
    // detach.
    retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
  }

  override fun openShopClicks(): Observable<String> {
    val clicks = shopListHelper
      ?.let { (it.recyclerView.adapter as ClusterShopAdapter).itemClicks }
      ?: Observable.empty()
    return clicks.throttleFirst()
  }

  override fun renderClustersState(generic: LceStateGeneric<List<ClusterShop>, String>?) {
    generic?.let { lce ->
      if (lce.isError) {
        // Assumes error is non-null whenever isError is set; otherwise this throws.
        showShortError(lce.error!!)
        shopListHelper?.let { helper ->
          val adapter = helper.recyclerView.adapter as ClusterShopAdapter
          adapter.showErrorFooter()
        }
      }
      // Checked separately from the error branch, so a state that is both error and loading shows
      // the error footer and then placeholders.
      if (lce.isLoading) {
        shopListHelper?.let { helper ->
          val adapter = helper.recyclerView.adapter as ClusterShopAdapter
          adapter.showLoadingPlaceholders()
        }
      }
    }
  }

  override fun renderClusters(list: List<ClusterShop>?) {
    list?.let {
      shopListHelper?.let { helper ->
        val adapter = helper.recyclerView.adapter as ClusterShopAdapter
        // Appends rather than replaces, so each call adds another page to the list.
        adapter.appendPage(it)
      }
    }
  }

  private val viewStateDispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher(this)
  override fun render(viewState: ClusterMapShopListScreen.ViewState) {
    viewStateDispatcher.dispatch(viewState, previousViewState)
  }

  /**
   * Resolved from the screen scope, where the ShopsIds binding above is available.
   */
  override fun createPresenter(): ClusterMapShopListPresenter = this.screenScope.getInstance(ClusterMapShopListPresenter::class.java, null)
}
