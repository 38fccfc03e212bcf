/*
 * Conductor controller for the profile city picker. It turns user actions into Observables for the
 * presenter: city taps, toolbar navigation, search text and next-page requests. It also draws view
 * state into a paged list. onViewCreated builds CityListHelper, which holds the RecyclerView.
 * Nearly every intent and render method casts that list's adapter to CityPagingAdapter, so they
 * need the view to be created first. Each new state goes, together with the previous one, to a
 * ViewStateDiffDispatcher built with this controller. The presenter and the DomainCatalogsModule
 * bindings come from the screen scope that createScopedConfig sets up.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city

import android.view.View
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import kotlinx.android.synthetic.main.profile_city_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.categories.di.DomainCatalogsModule
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.profile.R
import ru.ralvodex.switips.ui.profile.profiledata.city.adapter.CityAdapterEvent
import ru.ralvodex.switips.ui.profile.profiledata.city.adapter.CityListHelper
import ru.ralvodex.switips.ui.profile.profiledata.city.adapter.CityPagingAdapter
import toothpick.config.Module

class ProfileCityController : ScopedMviController<ProfileCityScreen.ViewState, ProfileCityScreen.View, ProfileCityPresenter>(),
    ProfileCityScreen.View,
    ProfileCityScreen.ViewRenderer{

    /**
     * Built with this controller, which is also the ViewRenderer, so the per-field render methods
     * below are available to it.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)
    /**
     * Assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var cityListHelper: CityListHelper


    /**
     * Emits only the city id; the cast throws if the adapter's relay emits any event other than
     * CityAdapterEvent.CityClick.
     */
    override fun clicks(): Observable<String> {
        return (cityListHelper.recyclerView.adapter as CityPagingAdapter)
            .clickRelay
            .throttleFirst()
            .map { (it as CityAdapterEvent.CityClick).city.id }
    }

    override fun navigationClicks(): Observable<Unit> = profile_city_toolbar
        .navigationClicks()


    /**
     * Clearing the field still emits an empty string. For example, "M" is dropped while "Mo" is
     * passed on.
     */
    override fun searchChangeIntent(): Observable<String> {
        return search_query
                .textChanges()
                // single-character queries are not passed on
                .filter { it.length != 1}
                .map { it.toString() }
    }

    /**
     * Only whether filter is null matters here; its text is not read. A non-null filter restarts
     * paging, unless the first item is still loading.
     */
    override fun renderFilter(filter: String?) {
        if (filter != null) {
            val adapter = cityListHelper.recyclerView.adapter as CityPagingAdapter
            if (!adapter.isFirstItemLoading()) {
                (cityListHelper.recyclerView.adapter as CityPagingAdapter).restart()
            }
        }
    }

    /**
     * The preferences instance is cast to AppPreferencesModelImpl, which throws if the scope binds
     * a different implementation. RETAIN_DETACH keeps the view, and with it cityListHelper, across
     * detach instead of rebuilding it.
     */
    override fun onViewCreated(rootView: View) {
        val resourceReader = screenScope.getInstance(ResourceReader::class.java)
        val preferences = screenScope.getInstance(AppPreferencesModel::class.java) as AppPreferencesModelImpl
        val lightTheme = preferences.isUseLightThemeEnabled()

        val recycler = profile_city_list
        cityListHelper = CityListHelper.create(recycler, lightTheme, resourceReader)

        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * Each property is a getter, so every read of presenterClass or modules returns a fresh value;
     * modules builds a new DomainCatalogsModule each time.
     */
    override fun createScopedConfig() = object : ScopedMviController.Config {
        override val presenterClass: Class<out ProfileCityPresenter> get() = ProfileCityPresenter::class.java
        override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
        override val shouldRetainViewState: Boolean get() = true
        override val modules: List<Module> get() = listOf(DomainCatalogsModule())
        override val scopeName: String? get() = null
        override val layoutRes: Int get() = R.layout.profile_city_controller
    }

    override fun createPresenter(): ProfileCityPresenter =
        screenScope.getInstance(ProfileCityPresenter::class.java)

    /**
     * previousViewState lets the dispatcher compare old and new state.
     */
    override fun render(viewState: ProfileCityScreen.ViewState) {
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * A null list leaves the current page untouched. After setPage, the list is hidden when the
     * adapter reports no loaded data.
     */
    override fun renderCities(cities: List<City>?) {
        if (cities != null) {
            cityListHelper.setPage(cities)

            val recycler = profile_city_list
            recycler.visibility =
                if (!(cityListHelper.recyclerView.adapter as CityPagingAdapter).hasNoLoadedData()) View.VISIBLE else View.GONE

        }
    }

    /**
     * isError is checked before isLoading, so an error wins when both are set. The !! on error
     * throws if an error state carries no message. A state that is neither does nothing.
     */
    override fun renderLoadState(state: LceStateGeneric<Unit, String>?) {
        if (state != null) {
            when {

                state.isError -> {
                    showShortError(state.error!!)
                    (cityListHelper.recyclerView.adapter as CityPagingAdapter).showErrorFooter()
                }
                state.isLoading -> {
                    // This makes the list visible again, even if renderCities hid it for having no
                    // data, so the placeholders can show.
                    profile_city_list.visibility = View.VISIBLE
                    (cityListHelper.recyclerView.adapter as CityPagingAdapter).showLoadingPlaceholders()
                }
            }
        }
    }



    override fun pageRequests(): Observable<PagingAdapter.Page> {
        return (cityListHelper.recyclerView.adapter as CityPagingAdapter).observeNextPageRequests()
    }

}
