/*
 * Shows a paged list of promotions as a Conductor screen driven by an MVI presenter. The presenter
 * reads user intents from the observables this controller exposes: adapter clicks, page requests,
 * pull-to-refresh and toolbar clicks. New view states go back through render, which hands the
 * current and previous state to ViewStateDiffDispatcher; that dispatcher is built with this
 * controller as its renderer, so the renderX methods apply the changes. Loaded pages are saved
 * into the view-state bundle and put back into the adapter on restore. A one-shot flag stops the
 * next filter render from wiping the pages that were just restored.
 */
package ru.ralvodex.switips.ui.promotions

import androidx.core.graphics.drawable.DrawableCompat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View

import androidx.core.view.forEach
import androidx.recyclerview.widget.LinearLayoutManager
import ru.ralvodex.base.ui.core.util.getColorFromAttribute

import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import kotlinx.android.synthetic.main.promotions_controller.*

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.categories.di.DomainCategoriesModule
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.promotions.di.DomainPromotionsModule
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.core.mappers.promotionToUiModel
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.promotions.promotion.ActionUM

import toothpick.Toothpick
import toothpick.config.Module

/**
 * Both the MVI view and the renderer that ViewStateDiffDispatcher calls back into.
 */
class PromotionsController : ScopedMviController<
    PromotionsScreen.ViewState,
    PromotionsScreen.View,
    PromotionsPresenter>(), PromotionsScreen.View, PromotionsScreen.ViewRenderer {

    /**
     * Stays null until onViewCreated finds the menu item, so searchClicks falls back to an empty
     * stream.
     */
    private var searchMenuItem: MenuItem? = null
    /**
     * Set only when saved pages were put back into the adapter, and cleared by the next
     * renderFilter.
     */
    private var restored = false

    /**
     * Gets both the new and previous state, so it can render just what changed.
     */
    private val viewStateDispatcher: ViewStateDiffDispatcher =
        ViewStateDiffDispatcher(this)
    private val openedLinkRelay = PublishRelay.create<Unit>()

    /**
     * Inflates the toolbar menu, tints its icons, and sets up the list with an adapter whose last
     * argument is false in demo mode.
     */
    override fun onViewCreated(rootView: View) {
        FirebaseLogger.logEvent("promotions_list")

        val activeIconColor = rootView.context.getColorFromAttribute(android.R.attr.textColorPrimary)
        actions_toolbar.inflateMenu(R.menu.promotions_menu)
        actions_toolbar.menu.forEach {
            // Each icon is wrapped before tinting and the wrapped copy is set back on the item, so
            // the tint shows.
            val icon = DrawableCompat.wrap(it.icon)
            DrawableCompat.setTint(icon, activeIconColor)
            it.icon = icon
        }
        searchMenuItem = actions_toolbar.menu.findItem(R.id.actions_menu_search)

        // Preferences come from the app-wide root scope, not from this screen's scope.
        val preferences = Toothpick.openScopes("ROOT_APP_SCOPE").getInstance(AppPreferencesModel::class.java)

        actions_list.layoutManager = LinearLayoutManager(rootView.context)
        actions_list.adapter = PromotionsAdapter(10, PromotionDelegate(), !preferences.isDemo())

        // RETAIN_DETACH keeps the view across detach, so adapter contents survive being pushed
        // under another screen.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    override fun onRestoreViewState(view: View, savedViewState: Bundle) {
        // Saved pages only exist if onSaveViewState ran; without them the adapter is left as it
        // is.
        val savedData = savedViewState.getParcelableArray(VIEW_STATE_PAGES_KEY)
        if (savedData != null) {
            (actions_list.adapter as PromotionsAdapter).reset()
            // The cast holds only while promotionToUiModel in onSaveViewState produces ActionUM
            // instances.
            val promotions = savedData.map { (it as ActionUM).toPromotion() }
            (actions_list.adapter as PromotionsAdapter).addDataInPages(promotions)
            restored = true
        }
    }

    override fun onSaveViewState(view: View, outState: Bundle) {
        // Every loaded promotion is mapped to a Parcelable UI model, so the whole list fits under
        // one bundle key.
        val loadedData = (actions_list.adapter as PromotionsAdapter)
            .getLoadedData().map { it.promotionToUiModel() }
            .toTypedArray<Parcelable>()
        outState.putParcelableArray(VIEW_STATE_PAGES_KEY, loadedData)
    }

    /**
     * The presenter is built from the screen scope, which uses the modules listed in the config
     * below.
     */
    override fun createPresenter(): PromotionsPresenter = screenScope.getInstance(PromotionsPresenter::class.java)

    override fun createScopedConfig(): Config = object : Config {
        override val layoutRes: Int = R.layout.promotions_controller
        override val presenterClass: Class<PromotionsPresenter> = PromotionsPresenter::class.java
        override val shouldRetainViewState: Boolean get() = true
        override val modules: List<Module>
            get() = listOf(
                DomainPromotionsModule(),
                DomainCategoriesModule()
            )
    }

    override fun openedLinks(): Observable<Unit> {
        return openedLinkRelay
    }

    /**
     * A null link does nothing; performWithView runs the browser intent against the controller's
     * view.
     */
    override fun renderLink(link: String?) {
        if (link != null) {
            // Every non-null link emits on the relay before the browser opens, and openedLinks()
            // hands this same relay to the presenter.
            openedLinkRelay.accept(Unit)
            performWithView { it, _ ->
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(link)
                it.context.startActivity(intent)
            }
        }
    }

    override fun render(viewState: PromotionsScreen.ViewState) {
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * The spinner shows only when isLoading is true, so a null state just turns it off.
     */
    override fun renderState(lceState: LceStateGeneric<Unit, String>?) {
        actions_list_swipe.isRefreshing = lceState?.isLoading == true
        if (lceState != null) {
            if (lceState.isError()) {
                // The error!! assumes an error state always carries a message.
                showShortError(lceState.error!!)
                (actions_list.adapter as PromotionsAdapter).showErrorFooter()
                actions_list_empty_result.visibility = View.GONE
            }

            if (lceState.isLoading) {
                actions_list_empty_result.visibility = View.GONE
                (actions_list.adapter as PromotionsAdapter).showLoadingPlaceholders()
            }
        }
    }

    override fun renderRefreshing(isRefreshing: Boolean?) {
        // Only true clears the list; false or null leave loaded pages in place.
        if (isRefreshing == true) {
            (actions_list.adapter as PromotionsAdapter).reset()
        }
    }

    override fun renderPromotions(pagedPromotions: List<Promotion>?) {
        if (pagedPromotions != null) {
            (actions_list.adapter as PromotionsAdapter).appendPage(pagedPromotions)
            // After appending a page, the empty-result label shows only if the adapter still holds
            // nothing, e.g. when the first page comes back empty.
            actions_list_empty_result.visibility =
                if ((actions_list.adapter as PromotionsAdapter).hasNoLoadedData()) {
                    android.view.View.VISIBLE
                } else {
                    android.view.View.GONE
                }
        }
    }

    override fun renderFilter(currentFilter: PromotionsFilter?) {
        if (currentFilter != null) {
            // An empty category id stands for the feed of all categories
            actions_toolbar.title = currentFilter.subcategory?.title
                ?: if (currentFilter.category.id == "") {
                    activity!!.getString(R.string.all_categories)
                } else {
                    currentFilter.category.title
                }

            // The first filter after a restore keeps the restored pages; any later filter clears
            // the list and shows loading placeholders.
            if (restored) {
                restored = false
            } else {
                (actions_list.adapter as PromotionsAdapter).reset()
                (actions_list.adapter as PromotionsAdapter).showLoadingPlaceholders()
            }
        }
    }

    override fun nextPageRequests(): Observable<PagingAdapter.Page> {
        // Page requests come from the adapter, so they are tied to how far the list has been
        // scrolled.
        return (actions_list.adapter as PromotionsAdapter).observeNextPageRequests()
    }

    override fun pullToRefresh(): Observable<Unit> {
        return actions_list_swipe
            .refreshes()
    }

    override fun categoriesClicks(): Observable<Unit> {
        return actions_toolbar.navigationClicks()
    }

    override fun promotionClicks(): Observable<Promotion> {
        // Throttled so a quick double tap opens a promotion only once; shop clicks and selections
        // below have no throttle.
        return actions_list.adapter.let { it as PromotionsAdapter }.openActionClicks()
            .throttleFirst<Promotion>()
    }

    override fun promotionShopClicks(): Observable<Promotion> {
        return actions_list.adapter.let { it as PromotionsAdapter }.openLinkClicks()
    }

    override fun promotionSelections(): Observable<Promotion> {
        return actions_list.adapter.let { it as PromotionsAdapter }.openAllShopActionsClicks()
    }

    override fun filterClicks(): Observable<Unit> {
        return actions_filter.clicks().throttleFirst()
    }

    override fun searchClicks(): Observable<Unit> {
        // With no search item, the empty stream completes at once and emits no clicks.
        return (searchMenuItem?.clicks() ?: Observable.empty()).throttleFirst()
    }

    companion object {
        /**
         * The bundle key shared by onSaveViewState and onRestoreViewState.
         */
        private const val VIEW_STATE_PAGES_KEY = "promotions"
    }
}
