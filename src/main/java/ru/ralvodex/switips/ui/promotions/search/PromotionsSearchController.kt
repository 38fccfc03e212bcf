/*
 * Runs the promotion search screen: every edit of the query field goes to the presenter through
 * queryIntent, and each rendered view state is handed to ViewStateDiffDispatcher, which is built
 * with this controller and calls back its ViewRenderer methods. Results pile up page by page in
 * the PromotionsAdapter created in onViewCreated. Every method that casts the adapter relies on
 * onViewCreated having run first. Adapter clicks and page requests are passed on as observables.
 * Opening a link emits on openedLinkRelay before an ACTION_VIEW intent is started.
 */
package ru.ralvodex.switips.ui.promotions.search

import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import androidx.core.graphics.drawable.DrawableCompat
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import ru.ralvodex.base.ui.core.util.hideKeyboard
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.promotions_search_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.core.mappers.showThemed
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.promotions.PromotionsAdapter
import ru.ralvodex.switips.ui.promotions.R
import toothpick.Toothpick
import toothpick.config.Module

class PromotionsSearchController : ScopedMviController<PromotionsSearchScreen.ViewState, PromotionsSearchScreen.View,
    PromotionsSearchPresenter>(), PromotionsSearchScreen.View, PromotionsSearchScreen.ViewRenderer {

    /**
     * Built with this controller as the renderer, so dispatched state lands in resetResults,
     * showPromotions, showLceState and renderLink.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)
    /**
     * Emits once for each link opened in renderLink and reaches the presenter through openedLinks.
     * A PublishRelay does not replay, so only current subscribers see an emission.
     */
    private val openedLinkRelay: PublishRelay<Unit> = PublishRelay.create()

    /**
     * No extra modules, no named scope and retained view state, so the presenter keeps its state
     * across view recreation.
     */
    override fun createScopedConfig(): Config {
        return object : Config {
            override val layoutRes: Int get() = R.layout.promotions_search_controller

            override val presenterClass: Class<PromotionsSearchPresenter> get() = PromotionsSearchPresenter::class.java

            override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings

            override val modules: List<Module> get() = emptyList()

            override val scopeName: String? get() = null

            override val shouldRetainViewState: Boolean get() = true
        }
    }

    /**
     * The presenter is taken from screenScope, so its dependencies are resolved by that Toothpick
     * scope.
     */
    override fun createPresenter(): PromotionsSearchPresenter {
        return screenScope.getInstance(PromotionsSearchPresenter::class.java)
    }

    override fun onViewCreated(rootView: View) {
        val toolbarTextColor = rootView.context.getColorFromAttribute(android.R.attr.textColorPrimary)

        // The clear icon is wrapped and tinted with the theme's textColorPrimary, so it matches
        // the toolbar text on any API level that DrawableCompat supports.
        val queryClearDrawable = DrawableCompat.wrap(promotions_search_query_clear.drawable)
        DrawableCompat.setTint(queryClearDrawable, toolbarTextColor)
        promotions_search_query_clear.setImageDrawable(queryClearDrawable)

        // requires an attached activity
        activity!!
        // Preferences come from the root app scope. In demo mode the adapter is built with
        // linkEnabled set to false.
        val preferences = Toothpick.openScopes("ROOT_APP_SCOPE").getInstance(AppPreferencesModel::class.java)

        promotions_search_results.layoutManager = LinearLayoutManager(rootView.context)
        // The adapter is created once per view, and the later casts to PromotionsAdapter depend on
        // it.
        promotions_search_results.adapter = PromotionsAdapter(linkEnabled = !preferences.isDemo())

        // Clearing the text fires textChanges, so the presenter receives an empty query.
        promotions_search_query_clear.setOnClickListener { promotions_search_query.text.clear() }

        // emulate a tap on the query field
        promotions_search_query.post {
            // This is posted so it runs after the view is laid out. Focus plus a DOWN/UP pair at
            // (0,0) makes the field react as it would to a real tap.
            promotions_search_query.requestFocus()
            promotions_search_query.onTouchEvent(MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(), MotionEvent.ACTION_DOWN, 0F, 0F, 0))
            promotions_search_query.onTouchEvent(MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(), MotionEvent.ACTION_UP, 0F, 0F, 0))
        }

        // RETAIN_DETACH keeps the view when the controller detaches instead of destroying it.
        retainViewMode = RetainViewMode.RETAIN_DETACH
    }

    override fun queryIntent(): Observable<String> {
        // textChanges also emits the current text on subscribe, so the presenter gets the existing
        // query right away.
        return promotions_search_query.textChanges().map { it.toString() }
    }

    override fun navigationClicks(): Observable<Unit> {
        return promotions_search_toolbar.navigationClicks()
    }

    override fun render(viewState: PromotionsSearchScreen.ViewState) {
        // previousViewState comes from the base controller, and the dispatcher gets both the new
        // and the previous state.
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * A null page means this state brings no new results. The empty-result label shows only if the
     * adapter still holds nothing after the append, for example when the first page comes back
     * with zero items.
     */
    override fun showPromotions(promotions: List<Promotion>?) {
        promotions ?: return
        (promotions_search_results.adapter as PromotionsAdapter).appendPage(promotions)
        promotions_search_empty_result.isVisible = (promotions_search_results.adapter as PromotionsAdapter).hasNoLoadedData()
    }

    /**
     * The error and loading flags are checked independently. If both are set, loading placeholders
     * follow the error footer, and the empty label stays hidden either way.
     */
    override fun showLceState(state: LceStateGeneric<Unit, String>?) {
        state ?: return
        val adapter = promotions_search_results.adapter as PromotionsAdapter
        if (state.isError) {
            val errorMsg = state.error
            performWithView { it, _ ->
                Snackbar.make(it, errorMsg!!, Snackbar.LENGTH_SHORT).showThemed(null)
            }
            adapter.showErrorFooter()
            promotions_search_empty_result.isVisible = false
        }
        if (state.isLoading) {
            adapter.showLoadingPlaceholders()
            promotions_search_empty_result.isVisible = false
        }
    }

    /**
     * A non-null name marks a new query. The reset is skipped while the first item is already
     * loading, so the current placeholders stay in place.
     */
    override fun resetResults(name: String?) {
        name ?: return
        val adapter = promotions_search_results.adapter as PromotionsAdapter
        val firstItemLoading = adapter.isFirstItemLoading()
        if (!firstItemLoading) {
            adapter.reset()
            adapter.showLoadingPlaceholders()
        }
    }

    override fun renderLink(link: String?) {
        // Nothing happens for a null link. Otherwise the relay fires before the intent is launched
        // inside performWithView.
        if (link != null) {
            openedLinkRelay.accept(Unit)
            performWithView { it, _ ->
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(link)
                it.context.startActivity(intent)
            }
        }
    }

    override fun onDestroyView(view: View) {
        // The keyboard is hidden before teardown, because the query field was focused and tapped
        // on creation.
        activity?.let { hideKeyboard(it) }
        super.onDestroyView(view)
    }

    override fun promotionClicks(): Observable<Promotion> {
        // throttleFirst drops repeat clicks that arrive within its window.
        return (promotions_search_results.adapter as PromotionsAdapter).openActionClicks().throttleFirst()
    }

    override fun promotionLongClicks(): Observable<Promotion> {
        return (promotions_search_results.adapter as PromotionsAdapter).openAllShopActionsClicks()
    }

    override fun favoriteClicks(): Observable<Promotion> {
        return (promotions_search_results.adapter as PromotionsAdapter).openLinkClicks()
    }

    override fun openedLinks(): Observable<Unit> {
        return openedLinkRelay
    }

    override fun pageRequests(): Observable<PagingAdapter.Page> {
        // Requests for the next page come from the adapter itself.
        return (promotions_search_results.adapter as PromotionsAdapter).observeNextPageRequests()
    }
}
