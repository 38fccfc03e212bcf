/*
 * Drives the hub details screen: a toolbar titled with the hub's name, a paged post pager with a
 * dot indicator, and a mentor grid. createPresenter builds the presenter from the hub in the
 * screen key plus dependencies resolved from screenScope. onViewCreated creates both list helpers
 * and starts their first loads. The intent methods then hand the presenter click and paging
 * streams. render passes each new state, with the previous one, to a ViewStateDiffDispatcher built
 * around this controller. Intents that use view!! or the lateinit helpers only work after
 * onViewCreated has run.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs.details

import adapters.mentors.MentorAdapterEvent
import adapters.mentors.MentorListHelper
import adapters.mentors.grid.GridMentorHolderFactory
import adapters.posts.big.ListPostHolderFactory

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import me.relex.circleindicator.CircleIndicator3

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.lifestyle.LifestyleModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.controller.showShortToast
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.views.LoadingView
import ru.ralvodex.switips.ui.lifestyle.R
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostAdapterEvent
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostListHelper
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostsPagingAdapter

import toothpick.config.Module

class HubDetailsController : ScopedMviController<HubDetailsScreen.ViewState, HubDetailsScreen.View, HubDetailsPresenter>(),
    HubDetailsScreen.View,
    HubDetailsScreen.ViewRenderer {

    /**
     * Assigned in onViewCreated; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mentorList: RecyclerView
    lateinit var mentorListHelper: MentorListHelper

    lateinit var postList: ViewPager2
    lateinit var postListHelper: PostListHelper

    /**
     * The dispatcher is built in a field initializer and gets this before construction finishes,
     * which is why the leaking-this warning is suppressed.
     */
    @Suppress("LeakingThis")
    val viewStateDiffDispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher(this)

    /**
     * Only setUpdateData emits here, and retryPostsClicks exposes it, so a data update reaches the
     * presenter as a posts retry.
     */
    val dataUpdatedRelay = PublishRelay.create<Unit>()

    /**
     * The Router is resolved untyped and cast to Router<SwitipsRoute, RouteContext>, which needs
     * the unchecked-cast suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): HubDetailsPresenter {
        val hub = key<HubDetailsScreenKey>().hub
        return HubDetailsPresenter(
            hub,
            screenScope.getInstance(LifestyleModel::class.java),
            screenScope,
            screenScope.getInstance(AppPreferencesModel::class.java),
            screenScope.getInstance(ResourceReader::class.java),
            screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            screenScope.getInstance(TranslateModel::class.java),
            screenScope.getInstance(AppSchedulers::class.java)
        )
    }

    /**
     * No extra modules or bindings and no named scope; the view state is retained.
     */
    override fun createScopedConfig(): ScopedMviController.Config {
        return object : ScopedMviController.Config {
            override val layoutRes: Int = R.layout.hub_details_controller
            override val modules: List<Module> = emptyList()
            override val scopeName: String? = null
            override val shouldRetainViewState: Boolean = true
            override val presenterClass: Class<*> = HubDetailsPresenter::class.java
            override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
        }
    }

    override fun retryPostsClicks(): Observable<Unit> {
        return dataUpdatedRelay
    }

    override fun onViewCreated(rootView: View) {
        // Language, theme and the helpers' dependencies are read from screenScope again on every
        // view creation.
        val language = screenScope.getInstance(AppPreferencesModel::class.java).languageCode()
        val useLightTheme = screenScope.getInstance(AppPreferencesModel::class.java).isUseLightThemeEnabled()
        val resourceReader = screenScope.getInstance(ResourceReader::class.java)
        val translateModel = screenScope.getInstance(TranslateModel::class.java)

        val hub = key<HubDetailsScreenKey>().hub
        rootView.findViewById<Toolbar>(R.id.hub_details_toolbar).title = hub.name


        postList = rootView.findViewById(R.id.hub_details_post_list)
        postListHelper = PostListHelper(
            postList,
            useLightTheme,
            language,
            translateModel,
            ListPostHolderFactory(language, translateModel),
            resourceReader
        )
        // Starts the first post load as soon as the helper exists.
        postListHelper.refresh()


        mentorList = rootView.findViewById(R.id.hub_details_mentor_list)
        mentorListHelper = MentorListHelper(
            mentorList,
            useLightTheme,
            language,
            translateModel,
            GridMentorHolderFactory(language, translateModel),
            resourceReader
        )
        // Starts the first mentor load as soon as the helper exists.
        mentorListHelper.reload()
    }


    override fun loadNextPageMentors(): Observable<PagingAdapter.Page> {
        return mentorListHelper.getPageStates()
    }

    override fun loadNextPagePosts(): Observable<PagingAdapter.Page> {
        return postListHelper.observePages()
    }

    override fun retryMentorsClicks(): Observable<Unit> {
        // A tap on the mentors header counts as a mentor retry; view!! throws if the view is
        // detached.
        return view!!.findViewById<TextView>(R.id.hub_details_mentors).clicks()
    }

    override fun mentorClicks(): Observable<Mentor> {
        // Each adapter event is cast to MentorClick to pull out its mentor.
        return mentorListHelper.getAdapterEvents()
            .throttleFirst()
            .map {
                (it as MentorAdapterEvent.MentorClick).mentor
            }
    }

    override fun hubClicks(): Observable<Unit> {
        // Hub clicks come from the posts header text view.
        return view!!.findViewById<TextView>(R.id.hub_details_posts).clicks()
    }

    override fun backClicks(): Observable<Unit> {
        return view!!.findViewById<Toolbar>(R.id.hub_details_toolbar).navigationClicks()
    }

    override fun postClicks(): Observable<Post> {
        // The pager's adapter is cast to PostsPagingAdapter so its clickRelay can be used directly
        // as the post click source.
        val adapterEvents = (postListHelper.viewPager.adapter as PostsPagingAdapter).clickRelay
        return adapterEvents.throttleFirst().map { (it as PostAdapterEvent.PostClick).post }
    }


    /**
     * Submits the page, then shows the pager only while the helper is not loading. The indicator
     * is rebound on every call so it follows the pager's current pages.
     */
    override fun showPosts(list: List<Post>) {
        list?.let {
            postListHelper.submitPage(it)
            postList.visibility =
                if (!postListHelper.isLoading()) View.VISIBLE else View.GONE
        }
        val indicator =
            view!!.findViewById<CircleIndicator3>(R.id.hub_details_post_list_indicator)
        indicator.setViewPager(postListHelper.viewPager)
    }

    /**
     * Error shows a toast and hides the loader. Loading makes the grid visible and shows the
     * loader. Any other state changes nothing here.
     */
    override fun renderMentorsState(state: LceStateGeneric<Unit, String>) {
        state?.let { state ->
            if (state.isError()) {
                showShortToast(state.error())
                mentorListHelper.hideLoader()

            } else if (state.isLoading) {
                mentorList.visibility = View.VISIBLE
                mentorListHelper.showLoader()
            }
        }
    }

    /**
     * Three cases: error, loading, or loaded.
     */
    override fun renderPostsState(state: LceStateGeneric<Unit, String>) {
        state?.let { state ->
            if (state.isError()) {
                // On error the adapter shows an error footer and the dots replace the loading
                // view.
                showShortToast(state.error())
                (postListHelper.viewPager.adapter as PostsPagingAdapter).showErrorFooter()
                view!!.findViewById<CircleIndicator3>(R.id.hub_details_post_list_indicator)
                    .visibility = View.VISIBLE
                view!!.findViewById<LoadingView>(R.id.hub_details_post_list_indicator_loading)
                    .visibility = View.INVISIBLE

            } else if (state.isLoading) {
                // While loading, the pager stays visible and the loading view takes the dots'
                // place.
                postList.visibility = View.VISIBLE
                view!!.findViewById<CircleIndicator3>(R.id.hub_details_post_list_indicator)
                    .visibility = View.INVISIBLE
                // appendPage replaces the loading placeholders with the page.
                view!!.findViewById<LoadingView>(R.id.hub_details_post_list_indicator_loading)
                    .visibility = View.VISIBLE

            } else {
                val indicator =
                    view!!.findViewById<CircleIndicator3>(R.id.hub_details_post_list_indicator)
                // Once loaded, the indicator is rebound so its dots count the pages now present.
                indicator.setViewPager(postListHelper.viewPager)
                indicator.visibility = View.VISIBLE
                view!!.findViewById<LoadingView>(R.id.hub_details_post_list_indicator_loading)
                    .visibility = View.INVISIBLE
            }
        }
    }

    override fun showMentors(list: List<Mentor>) {
        list?.let {
            // The grid is hidden when the helper holds no mentors. For example, an empty list sets
            // GONE and a list of three sets VISIBLE.
            mentorListHelper.setMentors(it)
            mentorList.visibility = if (!mentorListHelper.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only true triggers a refresh; false and null do nothing. The relay emission comes first,
     * then both lists restart their loads.
     */
    override fun setUpdateData(b: Boolean?) {
        if (b == true) {
            dataUpdatedRelay.accept(Unit)
            mentorListHelper.reload()
            postListHelper.refresh()
        }
    }

    override fun render(viewState: HubDetailsScreen.ViewState) {
        // previousViewState is null on the first render.
        viewStateDiffDispatcher.dispatch(viewState, previousViewState)
    }

}
