/*
 * Shows a searchable, paged mentor list as the view half of an MVI screen, and builds its
 * SearchMentorListPresenter from the screen's Toothpick scope. The intent methods turn toolbar,
 * search-field, paging and adapter-click input into Observables for the presenter. render passes
 * each ViewState and the previous one to a ViewStateDiffDispatcher built around this controller.
 * onViewCreated must run first, because it sets mentorList and mentorListHelper, which the other
 * intents and renderers use. The loader and reloads go through MentorListHelper, while visibility
 * is set on the RecyclerView itself.
 */
package mentors.search

import adapters.mentors.MentorAdapterEvent
import adapters.mentors.MentorListHelper
import adapters.mentors.MentorsPagingAdapter

import android.view.View

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import kotlinx.android.synthetic.main.search_mentor_list_controller.*

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.domain.lifestyle.LifestyleModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.controller.showError
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.lifestyle.R
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Scope
import toothpick.config.Module

class SearchMentorListController : ScopedMviController<SearchMentorListScreen.ViewState, SearchMentorListScreen.View, SearchMentorListPresenter>(), SearchMentorListScreen.View, SearchMentorListScreen.ViewRenderer {

    /**
     * Created while this is not yet fully constructed, hence the suppressed LeakingThis warning;
     * render hands it every new state.
     */
    @Suppress("LeakingThis")
    private val dispatcher = ViewStateDiffDispatcher(this)
    /**
     * Set in onViewCreated; any renderer called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mentorList: RecyclerView
    /**
     * Built in onViewCreated around mentorList; it is the source of the paging and adapter-event
     * streams.
     */
    private lateinit var mentorListHelper: MentorListHelper
    /**
     * Emits Unit each time renderUpdateData receives true, just before the list reloads.
     */
    private val updateDataRelay = PublishRelay.create<Unit>()

    override fun createScopedConfig() = object : ScopedMviController.Config {
        @LayoutRes
        override val layoutRes = R.layout.search_mentor_list_controller
        override val additionalBindings = ToothpickEmptyModuleBindings
        override val modules = emptyList<Module>()
        override val presenterClass = SearchMentorListPresenter::class.java
        override val scopeName: String? = null
    }

    override fun onViewCreated(rootView: View) {
        val languageCode = screenScope.getInstance(AppPreferencesModel::class.java).languageCode()
        val useLightThemeEnabled = screenScope.getInstance(AppPreferencesModel::class.java).isUseLightThemeEnabled()
        val reader = screenScope.getInstance(ResourceReader::class.java)
        val localizer = screenScope.getInstance(TranslateModel::class.java)

        // The !! throws NullPointerException if the inflated layout has no search_results view.
        mentorList = rootView.findViewById<RecyclerView>(R.id.search_results)!!
        mentorListHelper = MentorListHelper.create(mentorList, useLightThemeEnabled, languageCode, localizer, reader)
        // Clearing the field is a text change, so queryIntent then emits an empty string.
        search_query_clear
            .setOnClickListener {
                search_query.text.clear()
            }
    }

    override fun createPresenter(): SearchMentorListPresenter {
        // scopeName holds the Hub taken from this screen's key and is passed on as hub.
        val scopeName = key<SerachMentorListScreenKey>().hub

        return SearchMentorListPresenter(
            hub = scopeName,
            translateModel = screenScope.getInstance(TranslateModel::class.java),
            scope = screenScope,
            schedulers = screenScope.getInstance(AppSchedulers::class.java),
            router = screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            resourceReader = screenScope.getInstance(ResourceReader::class.java),
            preferencesModel = screenScope.getInstance(AppPreferencesModel::class.java),
            lifestyleModel = screenScope.getInstance(LifestyleModel::class.java)
        )
    }

    /**
     * Page requests come from the helper, so this must not be subscribed before onViewCreated.
     */
    override fun loadNextPageIntent(): Observable<PagingAdapter.Page> = mentorListHelper.getPageStates()

    override fun navigationClicks(): Observable<Unit> {
        return search_toolbar.navigationClicks()
    }

    /**
     * An error state shows its message and calls showLoader, and a content state makes the list
     * visible and hides the loader; a loading state or null changes nothing.
     */
    override fun renderLoadPageState(state: LceStateGeneric<Unit, String>?) {
        if (state != null) {
            if (state.isError()) {
                showError(state.error())
                mentorListHelper.showLoader()
            } else if (state.isContent) {
                mentorList.visibility = View.VISIBLE
                mentorListHelper.hideLoader()
            }
        }
    }

    override fun renderUpdateData(updateData: Boolean?) {
        // Only true acts; false and null leave the list untouched.
        if (updateData == true) {
            updateDataRelay.accept(Unit)
            mentorListHelper.reload()
        }
    }

    override fun queryIntent(): Observable<String> {
        // textChanges emits the field's current text on subscription and then every change, so the
        // presenter first sees whatever the field already holds.
        return search_query.textChanges()
            .map { it.toString() }
    }

    override fun renderSearchName(searchName: String?) {
        if (searchName != null) {
            // This local mentorList shadows the field and holds its adapter, which must be a
            // MentorsPagingAdapter or the cast throws.
            val mentorList = mentorList.adapter as MentorsPagingAdapter
            // Any non-null name, including an empty one, reloads unless a page is loading; in that
            // case the reload is skipped, not queued.
            if (!mentorList.isLoadingPage) {
                mentorListHelper.reload()
            }
        }
    }

    override fun choiceMentorIntent(): Observable<Mentor> {
        return mentorListHelper.getAdapterEvents()
            .throttleFirst()
            .map { (it as MentorAdapterEvent.MentorClick).mentor }
    }

    override fun renderMentors(mentors: MutableList<Mentor>?) {
        if (mentors != null) {
            mentorListHelper.setMentors(mentors)
            // Visibility follows the helper after setMentors: if it holds zero mentors the list is
            // GONE, and with one or more it is VISIBLE.
            mentorList.visibility = if (!mentorListHelper.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    // Renders only the parts of the state that differ from the previously rendered one
    override fun render(viewState: SearchMentorListScreen.ViewState) = dispatcher.dispatch(viewState, previousViewState)

}
