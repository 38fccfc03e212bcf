/*
 * Hosts a two-page shops screen: a pager with the shop list at index 0 and the map at index 1,
 * plus a toolbar with a categories button, favorite and search menu items, and a filter button.
 * onViewCreated builds both child controllers, links the pager to the tabs, tints the menu icons
 * and keeps the favorite and search items that the intent methods later turn into click streams.
 * Each page change pushes a (1, isMap) pair into eventRelay, which openedMapPageIntent reads back
 * for the presenter. render, showCategory and showFilterState write presenter output back into the
 * toolbar and filter button.
 */
package ru.ralvodex.switips.ui.shops

import androidx.core.graphics.drawable.DrawableCompat

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.forEach
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.categories.di.DomainCategoriesModule
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.domain.location.di.DomainLocationModule
import ru.ralvodex.switips.domain.shops.di.DomainShopsModule
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.shops.pages.shoplist.ShopListController
import ru.ralvodex.switips.ui.shops.pages.shoplist.ShopListScreenKey
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopsMapController
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopsMapScreenKey

import timber.log.Timber

import toothpick.ScopeImpl
import toothpick.ScopeNode
import toothpick.config.Module

class ShopsController :
        ScopedMviController<
                ShopsScreen.ViewState,
                ShopsScreen.View,
                ShopsPresenter>(),
        ShopsScreen.View {

    private val disposables = CompositeDisposable()

    /**
     * Null until onViewCreated finds the shops_favorite item; openLocationIntent and
     * showFilterState both read it.
     */
    private var favoriteMenuItem: MenuItem? = null

    private var searchMenuItem: MenuItem? = null

    override fun openCategoriesIntent(): Observable<Unit> {
        val categoriesToolbar = containerView!!.findViewById<Toolbar>(R.id.shops_toolbar)
        return categoriesToolbar.navigationClicks()
    }

    /**
     * The key 1 matches the pairs selectPage pushes into eventRelay, so the Boolean here is true
     * while the map page is selected.
     */
    override fun openedMapPageIntent(): Observable<Boolean> {
        return eventRelay.filterEvents(1)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun render(viewState: ShopsScreen.ViewState) {
        Timber.d("ShopsController state $viewState")

        // Each page has its own default-filter flag. For example, on the map page with a
        // non-default map filter this is true and the button shows the red icon, even if the list
        // filter is default.
        val isFilterEnabled =
                if (viewState.isMapPage) !viewState.isDefaultMapFilter else !viewState.isDefaultListFilter

        val fab = containerView!!.findViewById<FloatingActionButton>(R.id.shops_filter)
        fab.setImageResource(
                if (isFilterEnabled) R.drawable.ic_filter_red_24dp else R.drawable.ic_filter_white_24dp
        )
    }

    override fun onViewCreated(view: View) {
        FirebaseLogger.logEvent("shop_list")
        // Both child controllers are given this screen's scope name; the list order (list, then
        // map) fixes the page indices that selectPage checks.
        val mapKey = ShopsMapScreenKey("")
        val mapController = mapKey.newController(screenScope.name) as ShopsMapController
        val listKey = ShopListScreenKey()
        val listController = listKey.newController(screenScope.name) as ShopListController
        val viewPager = view.findViewById<ViewPager>(R.id.shops_pager)
        viewPager.adapter = PagerAdapter(this, screenScope.getInstance(ResourceReader::class.java), listOf(listController, mapController))
        val tabLayout = view.findViewById<TabLayout>(R.id.shops_tabs)
        tabLayout.setupWithViewPager(viewPager)
        view.findViewById<Toolbar>(R.id.shops_toolbar).setNavigationIcon(R.drawable.ic_categories_white_24dp)
        view.findViewById<Toolbar>(R.id.shops_toolbar).inflateMenu(R.menu.shops_menu)
        // Every menu icon is wrapped and tinted with textColorPrimary, and the favorite and search
        // items are kept for the intent methods and showFilterState.
        view.findViewById<Toolbar>(R.id.shops_toolbar).menu.forEach {
            val tintColor = view.context.getColorFromAttribute(android.R.attr.textColorPrimary)
            val coloredIcon = DrawableCompat.wrap(it.icon)
            DrawableCompat.setTint(coloredIcon, tintColor)
            it.icon = coloredIcon
            if (it.itemId == R.id.shops_favorite) {
                favoriteMenuItem = it
            }
            if (it.itemId == R.id.shops_search) {
                searchMenuItem = it
            }
        }
        // Page 0 is the shop list, page 1 is the map
        fun selectPage(currentPage: Int) {
            // On the list page the filter button is shown and the app bar can be dragged. On the
            // map page the button is hidden, the app bar is expanded and dragging is turned off,
            // and the list controller is told it lost focus.
            if (currentPage == 0) {
                view.findViewById<FloatingActionButton>(R.id.shops_filter).show()
                eventRelay.accept(1 to false)
                updateAppBarLayoutScroll(true)
                listController.onPageSelected()
            } else if (currentPage == 1) {
                view.findViewById<FloatingActionButton>(R.id.shops_filter).hide()
                eventRelay.accept(1 to true)
                view.findViewById<AppBarLayout>(R.id.shops_app_bar_layout).setExpanded(true)
                updateAppBarLayoutScroll(false)
                listController.onPageUnselected()
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectPage(position)
            }
        })
        // The listener fires only on later changes, so the starting page is applied by hand here.
        selectPage(viewPager.currentItem)
        (view.findViewById<TabLayout>(R.id.shops_tabs).getChildAt(0) as ViewGroup).getChildAt(0).id = R.id.shops_tab_list
        (view.findViewById<TabLayout>(R.id.shops_tabs).getChildAt(0) as ViewGroup).getChildAt(1).id = R.id.shops_tab_map
        // Like the two lines above, this sets an id on a child found by position, so it depends on
        // the toolbar's view order at this point.
        view.findViewById<Toolbar>(R.id.shops_toolbar).getChildAt(0).id = R.id.shops_change_category
    }

    /**
     * Three domain modules are installed for this screen, with no extra bindings and the view
     * state kept.
     */
    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val layoutRes = R.layout.shops_controller
        override val modules: List<Module>
            get() = listOf(
                    DomainShopsModule(), DomainCategoriesModule(), DomainLocationModule()
            )
        override val presenterClass = ShopsPresenter::class.java
        override val scopeName: String? = null
        override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
        override val shouldRetainViewState: Boolean = true
    }

    /**
     * If this is called before onViewCreated has stored the menu item, the stream is empty and
     * never emits.
     */
    override fun openLocationIntent(): Observable<Unit> =
            favoriteMenuItem?.clicks() ?: Observable.empty()

    /**
     * Falls back to an empty stream the same way; throttling drops quick repeated taps.
     */
    override fun openSearchIntent(): Observable<Unit> =
            (searchMenuItem?.clicks() ?: Observable.empty()).throttleFirst()

    /**
     * Each call installs a new drag callback that returns the captured flag. If the app bar has no
     * behavior, nothing changes.
     */
    private fun updateAppBarLayoutScroll(isAppBarScrollable: Boolean) {
        val appBarLayout = containerView!!.findViewById<AppBarLayout>(R.id.shops_app_bar_layout)
        (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior?.apply {
            // The cast throws if the layout sets a behavior of another type.
            this as AppBarLayout.Behavior
            this.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return isAppBarScrollable
                }
            })
        }
    }

    override fun showCategory(category: Category, subcategory: Subcategory?) {
        val toolbar = containerView!!.findViewById<Toolbar>(R.id.shops_toolbar)
        val context = activity!!
        // The subcategory title wins when present. Otherwise a category with an empty id shows the
        // all-categories string, and any other category shows its own title.
        toolbar.title =
                subcategory?.title
                        ?: if (category.id == "") context.getString(R.string.all_categories) else category.title
    }

    override fun showFilterState(isSelected: Boolean) {
        // Returns quietly when the menu item or the view is not there yet, so early calls change
        // nothing.
        val item = favoriteMenuItem ?: return
        val context = view?.context ?: return
        val color =
                if (isSelected) context.getColorFromAttribute(R.attr.colorAccentSecondary)
                else context.getColorFromAttribute(android.R.attr.textColorPrimary)

        // Tints the icon that onViewCreated already wrapped and assigned, with the secondary
        // accent when selected.
        DrawableCompat.setTint(item.icon, color)
    }

    override fun createPresenter(): ShopsPresenter {
        // Resolves the presenter from this screen's scope with no name qualifier.
        return (screenScope as ScopeImpl).getInstance(ShopsPresenter::class.java, null)
    }

    /**
     * Reads the view at call time, so the view must exist; repeated taps are throttled.
     */
    override fun openFilterIntent(): Observable<Unit> =
            containerView!!.findViewById<FloatingActionButton>(R.id.shops_filter).clicks().throttleFirst()

}
