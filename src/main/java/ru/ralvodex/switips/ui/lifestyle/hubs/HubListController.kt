/*
 * Drives a paged hub list and a country-filter bottom sheet as the view side of an MVI screen
 * whose presenter comes from the screen's dependency scope. onViewCreated builds the list helper,
 * starts the first load, wires the sheet's hidden state into a relay and installs the country
 * adapter; every later method relies on that setup. States reach the render methods through a diff
 * dispatcher that compares each state with the previous one. The Observable methods hand user
 * intents back to the presenter. A true update flag emits on the retry relay and reloads the list.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs

import adapters.SelectedCountryAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hub_list_controller.*
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.switips.domain.entities.lifestyle.Hub
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.controller.showShortError
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.lifestyle.R
import ru.ralvodex.switips.ui.lifestyle.adapters.hubs.HubAdapterEvent
import ru.ralvodex.switips.ui.lifestyle.adapters.hubs.HubListHelper

class HubListController :
        ScopedMviController<HubListScreen.ViewState, HubListScreen.View, HubListPresenter>(),
        HubListScreen.View, HubListScreen.ViewRenderer {

    private lateinit var hubList: RecyclerView

    // Emits when the country bottom sheet gets hidden by the user
    private val transparencyClickRelay = PublishRelay.create<Unit>()
    /**
     * Emits each time renderUpdateData receives true, and is exposed to the presenter as
     * retryClicks.
     */
    private val closeRelay = PublishRelay.create<Unit>()

    private lateinit var hubListHelper: HubListHelper

    private lateinit var behavior: BottomSheetBehavior<View>

    /**
     * Takes this controller as the renderer target for its dispatched changes.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    override fun onViewCreated(rootView: View) {
        // Both preference values are read once here, so later preference changes do not reach the
        // helper that was already built.
        val languageCode = screenScope.getInstance(AppPreferencesModel::class.java).languageCode()
        val useLightThemeEnabled = screenScope.getInstance(AppPreferencesModel::class.java).isUseLightThemeEnabled()
        val resourceReader = screenScope.getInstance(ResourceReader::class.java)
        val translateModel = screenScope.getInstance(TranslateModel::class.java)
        // The !! makes a missing view fail right away with a NullPointerException instead of
        // failing later.
        hubList = rootView.findViewById<RecyclerView>(R.id.hubs_list_list)!!
        hubListHelper = HubListHelper(
                hubList,
                useLightThemeEnabled,
                languageCode,
                translateModel,
                resourceReader
        )
        // Starts loading as soon as the view exists, before any state has been rendered.
        hubListHelper.reloadPage()

        behavior = BottomSheetBehavior.from<View>(rootView.findViewById<ConstraintLayout>(R.id.bottom_sheet_choose_country)!!).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any change into STATE_HIDDEN emits, whether the user swiped the sheet away
                    // or renderBottomSheet set it; expanding or dragging emits nothing.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        transparencyClickRelay.accept(Unit)
                    }
                }
            })
        }
        // Later methods cast this adapter back to SelectedCountryAdapter, so any other adapter
        // type here would make those casts throw ClassCastException.
        choose_country_list.adapter = SelectedCountryAdapter()
        choose_country_list.layoutManager = LinearLayoutManager(rootView.context)
    }

    // Renders only the parts of the state that changed since the previous one
    override fun render(viewState: HubListScreen.ViewState) {
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * A null list leaves the adapter and visibility untouched. The list is shown whenever items
     * arrive, whether or not the helper reports more pages.
     */
    override fun renderHubs(hubs: List<Hub>?) {
        hubs?.let {
            hubListHelper.submitItems(hubs)
            hubList.visibility = View.VISIBLE

        }
    }

    override fun nextPageRequests(): Observable<PagingAdapter.Page> {
        return hubListHelper.pageRequests()
    }

    /**
     * Background taps are throttled but sheet-hidden emissions are not; the presenter receives
     * both as the same intent.
     */
    override fun reloadCountriesClicks(): Observable<Unit> = Observable.merge(
            transparencyClickRelay,
            hubs_list_transparency_bg.clicks().throttleFirst()
    )

    override fun retryClicks(): Observable<Unit> = closeRelay

    override fun renderCountriesState(countriesLSG: LceStateGeneric<Unit, String>?) {
    }

    override fun renderCountries(countries: List<Pair<Country, Boolean>>?) {
        countries?.let {
            (choose_country_list.adapter as SelectedCountryAdapter)
                    .apply { updateItems(countries) }
        }
    }

    /**
     * A null state, or one that is neither error nor loading, changes nothing here; loading also
     * makes the list visible.
     */
    override fun renderNextPageState(nextPageLSG: LceStateGeneric<Unit, String>?) {
        if (nextPageLSG != null) {
            if (nextPageLSG.isError) {
                showShortError(nextPageLSG.error())
                hubListHelper.showErrorState()
            } else if (nextPageLSG.isLoading) {
                hubList.visibility = View.VISIBLE
                hubListHelper.showLoadingState()
            }
        }
    }

    override fun renderUpdateData(update: Boolean?) {
        if (update == true) {
            closeRelay.accept(Unit)
            hubListHelper.reloadPage()
        }
    }

    /**
     * Each throttled Apply tap snapshots the adapter's current items and keeps the countries
     * flagged true, e.g. [(A,true),(B,false),(C,true)] gives [A,C].
     */
    override fun countries(): Observable<List<Country>> {
        return choose_country_apply.clicks().throttleFirst().map {
            val r = (choose_country_list.adapter as SelectedCountryAdapter)
                    .items
                    .filter { it.second }
                    .map { it.first }
            r
        }
    }

    /**
     * Toggles come straight from the adapter's clicks stream, without throttling.
     */
    override fun countryToggles(): Observable<Pair<Country, Boolean>> {
        return (choose_country_list.adapter as SelectedCountryAdapter)
                .clicks
    }

    /**
     * Null is treated like false and hides the sheet. The backdrop becomes visible when the
     * fade-in starts and is set to GONE only after the 300 ms fade-out ends, so it stays on screen
     * for both fades.
     */
    override fun renderBottomSheet(show: Boolean?) {
        if (show == true) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            hubs_list_transparency_bg.animate()
                    .alpha(1f)
                    .setDuration(300L)
                    .withStartAction { hubs_list_transparency_bg.visibility = View.VISIBLE }
        } else {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            hubs_list_transparency_bg.animate()
                    .alpha(0f)
                    .setDuration(300L)
                    .withEndAction { hubs_list_transparency_bg.visibility = View.GONE }
        }
    }

    /**
     * The cast treats every helper event as a HubClick, so any other event type would throw
     * ClassCastException in the stream.
     */
    override fun hubClicks(): Observable<Hub> = hubListHelper
            .event()
            .throttleFirst()
            .map { (it as HubAdapterEvent.HubClick).hub }

    /**
     * The presenter is resolved from the screen scope rather than being constructed here.
     */
    override fun createPresenter(): HubListPresenter = screenScope.getInstance(HubListPresenter::class.java)

    override fun createScopedConfig(): ScopedMviController.Config = HubListScopedConfig()

}
