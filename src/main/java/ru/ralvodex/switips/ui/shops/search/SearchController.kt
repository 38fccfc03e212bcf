/*
 * Controller for the partner search screen: it builds its presenter from the Toothpick screen
 * scope, exposes user input as Rx streams and draws the states it receives. The query field, the
 * toolbar's navigation button, the list's page requests and partner clicks each become an
 * Observable. Each new view state goes to viewStateDiffDispatcher together with the previous one.
 * The dispatcher is built with this controller as its renderer, which supplies renderState,
 * renderQuery and renderPartners. The list is driven through a PartnerListHelper that only exists
 * after onViewCreated, so list streams requested earlier are empty.
 */
package ru.ralvodex.switips.ui.shops.search

import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import androidx.core.graphics.drawable.DrawableCompat
import android.view.MotionEvent
import android.view.View
import ru.ralvodex.base.ui.core.util.hideKeyboard
import com.bluelinelabs.conductor.Controller
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import kotlinx.android.synthetic.main.search_controller.*
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.core.mappers.showThemed
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerAdapterEvent
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerListHelper
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerPagingAdapter
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerWithPromoUI
import toothpick.Scope
import toothpick.config.Module

class SearchController : ScopedMviController<SearchScreen.ViewState, SearchScreen.View, SearchPresenter>(),
  SearchScreen.View, SearchScreen.ViewRenderer {
  
  /**
   * Stays null until onViewCreated, and every use is a safe call, so list calls made before then
   * do nothing.
   */
  private var partnerListHelper: PartnerListHelper? = null
  /**
   * Built with this controller as the renderer that it calls back into.
   */
  private val viewStateDiffDispatcher = ViewStateDiffDispatcher(this)
  
  override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
    override val layoutRes = R.layout.search_controller
    override val presenterClass = SearchPresenter::class.java
    override val additionalBindings: ToothpickModuleBindings
      get() = ToothpickEmptyModuleBindings
    override val modules: List<Module>
      get() = emptyList()
    override val scopeName: String?
      get() = null
    override val shouldRetainViewState: Boolean
      get() = true
  }
  
  /**
   * Takes each dependency from screenScope, casts the scope name to String and casts the Router
   * unchecked to the SwitipsRoute type.
   */
  override fun createPresenter(): SearchPresenter =
    SearchPresenter(
      screenScope.name as String,
      screenScope.getInstance(ShopModel::class.java, null),
      screenScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, in RouteContext>,
      screenScope.getInstance(ResourceReader::class.java, null),
      screenScope.getInstance(Scope::class.java, null),
      screenScope.getInstance(AppSchedulers::class.java, null)
    )
  
  override fun onViewCreated(rootView: android.view.View) {
    val context = rootView.context
    val iconTintColor = context.getColorFromAttribute(android.R.attr.textColorPrimary)
    // The drawable is wrapped before tinting, and the tint is the theme's primary text colour.
    val clearIcon = DrawableCompat.wrap(search_query_clear.drawable)
    DrawableCompat.setTint(clearIcon, iconTintColor)
    
    search_query_clear.setImageDrawable(clearIcon)
    // Simulates a tap on the search field once it is laid out
    search_query.post {
      search_query.requestFocus()
      // The down and up events both sit at (0,0) with no meta state and are passed to the field
      // one after the other, on the same frame.
      val down = MotionEvent.obtain(
        System.currentTimeMillis(),
        System.currentTimeMillis(),
        MotionEvent.ACTION_DOWN,
        0f,
        0f,
        0
      )
      search_query.onTouchEvent(down)
      
      val up = MotionEvent.obtain(
        System.currentTimeMillis(),
        System.currentTimeMillis(),
        MotionEvent.ACTION_UP,
        0f,
        0f,
        0
      )
      search_query.onTouchEvent(up)
    }
    // Reads the theme preference once per view creation and passes it to the list helper.
    val isLightTheme = screenScope.getInstance(AppPreferencesModel::class.java, null).isUseLightThemeEnabled()
    partnerListHelper = PartnerListHelper.createListHelper(
      isLightTheme,
      search_results,
      screenScope.getInstance(ResourceReader::class.java, null)
    )
    // Clearing the field emits an empty string through queryChanges.
    search_query_clear.setOnClickListener { search_query.text.clear() }
    // Keeps the view when the controller is detached, matching shouldRetainViewState in the
    // config.
    retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    
    FirebaseLogger.logEvent("shop_search")
  }
  
  /**
   * The keyboard is hidden only while an activity is still attached, before the view is torn down.
   */
  override fun onDestroyView(view: android.view.View) {
    activity?.let {
      hideKeyboard(it)
    }
    super.onDestroyView(view)
  }
  
  override fun queryChanges(): Observable<String> =
    search_query.textChanges().map { it.toString() }
  
  /**
   * Retry intents come from the toolbar's navigation button.
   */
  override fun retryClicks(): Observable<Unit> =
    search_toolbar.navigationClicks()
  
  override fun pageRequests(): Observable<PagingAdapter.Page> =
    partnerListHelper?.pageEvents()
      ?.let { it } ?: Observable.empty()
  
  /**
   * Clicks are throttled first, and each click that passes hides the keyboard for the query field.
   */
  override fun partnerEvents(): Observable<PartnerAdapterEvent> =
    (partnerListHelper?.partnerEvents() ?: Observable.empty())
      .throttleFirst()
      .doOnNext {
        performWithView { v, _ ->
          hideKeyboard(v.context, search_query)
        }
      }
  
  override fun render(viewState: SearchScreen.ViewState) {
    viewStateDiffDispatcher.dispatch(viewState, previousViewState)
  }
  
  /**
   * A null state is ignored. Content triggers nothing here. An error shows a snackbar, resets
   * paging and hides the empty label. Loading shows the list's loading indicator. The two checks
   * are independent, so a state flagged as both would run both.
   */
  override fun renderState(state: LceStateGeneric<Unit, String>?) {
    if (state == null) return
    if (state.isError) {
      // An error state is expected to carry a message; a null here throws.
      val message = state.error!!
      view?.let {
        Snackbar.make(it, message, Snackbar.LENGTH_SHORT).showThemed(null)
      }
      partnerListHelper?.resetPaging()
      search_empty_result.visibility = View.GONE
    }
    if (state.isLoading) {
      partnerListHelper?.showLoading()
      search_empty_result.visibility = View.GONE
    }
  }
  
  /**
   * Any non-null query, even "", refreshes the list unless the first item is already loading, so a
   * refresh is not started twice; the text itself is not used.
   */
  override fun renderQuery(query: String?) {
    if (query != null) {
      if (partnerListHelper?.isFirstItemLoading() != true) {
        partnerListHelper?.refresh()
      }
    }
  }
  
  /**
   * A null list changes nothing. Each partner becomes a UI item whose favourite flag is wrapped as
   * content, and the page is appended, so an empty list still adds a page.
   */
  override fun renderPartners(partners: List<PartnerWithPromo>?) {
    partners?.let {
      partnerListHelper?.run {
        // This assumes the helper's RecyclerView uses a PartnerPagingAdapter, since any other
        // adapter fails the cast.
        val adapter = recyclerView.adapter as PartnerPagingAdapter
        val partnersUi = partners.map {
          PartnerWithPromoUI(it, LceStateGeneric.content(it.partner.favorite))
        }
        adapter.appendPage(partnersUi)
      }
      // Set after appending, so it reads whether the helper holds loaded data with the new page.
      search_empty_result.visibility =
        if (partnerListHelper?.hasNoLoadedData() == true) View.VISIBLE else View.GONE
    }
  }
  
}
