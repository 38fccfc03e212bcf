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

class HubDetailsController : ScopedMviController(),
    HubDetailsScreen.View,
    HubDetailsScreen.ViewRenderer {

    lateinit var mentorList: RecyclerView
    lateinit var mentorListHelper: MentorListHelper

    lateinit var postList: ViewPager2
    lateinit var postListHelper: PostListHelper

    /**
     * Computes the difference between consecutive view states and calls only the matching render
     * methods on this controller.
     */
    val viewStateDiffDispatcher: ViewStateDiffDispatcher =
        ViewStateDiffDispatcher.Builder().target(this@HubDetailsController).build()

    /**
     * Never terminates, so repeated updates keep flowing. It reaches only subscribers present when
     * accept is called.
     */
    val dataUpdatedRelay = PublishRelay.create<Unit>()

    override fun createPresenter(): MviPresenter<*, *> {
        // The seven dependencies are resolved by type, so their order must match the presenter
        // constructor.
        val hub = screenKey<HubDetailsScreenKey>().hub
        return HubDetailsPresenter(
            hub,
            module.get(),
            module.get(),
            module.get(),
            module.get(),
            module.get(),
            module.get(),
            module.get()
        )
    }

    override fun createScopedConfig(): ScopedMviController.Config {
        return object : ScopedMviController.Config {
            override val layoutRes: Int = R.layout.hub_details_controller
            override fun modules(): List<Module> = emptyList()
            override fun screenName(): String? = null
            override fun retainPresenter(): Boolean = true
            override fun presenterClass(): Class<out MviPresenter<*, *>> = HubDetailsPresenter::class.java
            override fun moduleBindings(): ToothpickModuleBindings {
                return ToothpickEmptyModuleBindings
            }
        }
    }

    /**
     * Backed by the relay rather than a view click, so it emits only when setUpdateData receives
     * true.
     */
    override fun retryPostsClicks(): Observable<Unit> {
        return dataUpdatedRelay
    }

    /**
     * The lateinit helpers are assigned here. Intent methods that touch them before this runs
     * throw UninitializedPropertyAccessException.
     */
    override fun initViews(rootView: View) {
        val language = module.get<AppPreferencesModel>().languageCode()
        val useLightTheme = module.get<AppPreferencesModel>().useLightThemeEnabled()
        val resourceReader = module.get<ResourceReader>()
        val translateModel = module.get<TranslateModel>()

        val hub = screenKey<HubDetailsScreenKey>().hub
        view!!.findViewById<Toolbar>(R.id.hub_details_toolbar).title = hub.name


        postList = rootView.findViewById(R.id.hub_details_post_list)
        postListHelper = PostListHelper(
            postList,
            useLightTheme,
            language,
            translateModel,
            ListPostHolderFactory(language, translateModel),
            resourceReader
        )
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
        mentorListHelper.reload()
    }


    override fun loadNextPageMentors(): Observable<PagingAdapter.Page> {
        return mentorListHelper.observePages()
    }

    override fun loadNextPagePosts(): Observable<PagingAdapter.Page> {
        return postListHelper.observePages()
    }

    override fun retryMentorsClicks(): Observable<Unit> {
        return view!!.findViewById<TextView>(R.id.hub_details_mentors).clicks()
    }

    /**
     * Every event reaching the map must be a MentorClick. Any other event type fails the cast.
     */
    override fun choiceMentorIntent(): Observable<Mentor> {
        return mentorListHelper.event()
            .throttleFirst()
            .map {
                (it as MentorAdapterEvent.MentorClick).mentor
            }
    }

    override fun hubClicks(): Observable<Unit> {
        return view!!.findViewById<TextView>(R.id.hub_details_posts).clicks()
    }

    override fun backClicks(): Observable<Unit> {
        return view!!.findViewById<Toolbar>(R.id.hub_details_toolbar).navigationClicks()
    }

    override fun choicePostIntent(): Observable<Post> {
        // Relies on PostListHelper having installed a PostsPagingAdapter. Otherwise the cast
        // throws.
        val adapterEvents = (postListHelper.viewPager2.adapter as PostsPagingAdapter).adapterEventRelay
        return adapterEvents.throttleFirst().map { (it as PostAdapterEvent.PostClick).post }
    }


    /**
     * A null list leaves the posts untouched, but the indicator is still rebound to the pager.
     */
    override fun showPosts(list: List<Post>?) {
        list?.let {
            postListHelper.submitPage(it)
            // The list stays hidden while the helper reports it is still loading.
            postList.visibility =
                if (!postListHelper.isLoading) View.VISIBLE else View.GONE
        }
        val indicator =
            view!!.findViewById<CircleIndicator3>(R.id.hub_details_post_list_indicator)
        indicator.setViewPager(postListHelper.viewPager2)
    }

    /**
     * A null state is ignored. A state that is neither error nor loading changes nothing here.
     */
    override fun renderMentorsState(state: LceStateGeneric<Unit, String>?) {
        state?.let { state ->
            if (state.isError()) {
                showShortToast(state.error)
                mentorListHelper.showLoader()

            } else if (state.isLoading) {
                mentorList.visibility = View.VISIBLE
                mentorListHelper.hideLoader()
            }
        }
    }

    /**
     * Each branch sets the dot indicator and the loading view to opposite visibilities, so only
     * one of them shows.
     */
    override fun renderPostsState(state: LceStateGeneric<Unit, String>?) {
        state?.let { state ->
            if (state.isError()) {
                showShortToast(state.error)
                (postListHelper.viewPager2.adapter as PostsPagingAdapter).showLoading()
                view!!.findViewById<CircleIndicator3>(R.id.hub_details_post_list_indicator)
                    .visibility = View.VISIBLE
                view!!.findViewById<LoadingView>(R.id.hub_details_post_list_indicator_loading)
                    .visibility = View.INVISIBLE

            } else if (state.isLoading) {
                postList.visibility = View.VISIBLE
                view!!.findViewById<CircleIndicator3>(R.id.hub_details_post_list_indicator)
                    .visibility = View.INVISIBLE
                (postListHelper.viewPager2.adapter as PostsPagingAdapter).hideLoading()
                view!!.findViewById<LoadingView>(R.id.hub_details_post_list_indicator_loading)
                    .visibility = View.VISIBLE

            } else {
                // Rebinding after content arrives lets the dots follow the pager's current page
                // count.
                val indicator =
                    view!!.findViewById<CircleIndicator3>(R.id.hub_details_post_list_indicator)
                indicator.setViewPager(postListHelper.viewPager2)
                indicator.visibility = View.VISIBLE
                view!!.findViewById<LoadingView>(R.id.hub_details_post_list_indicator_loading)
                    .visibility = View.INVISIBLE
            }
        }
    }

    override fun showMentors(list: List<Mentor>?) {
        list?.let {
            mentorListHelper.setMentors(it)
            // GONE removes the empty list from the layout instead of leaving blank space.
            mentorList.visibility = if (!mentorListHelper.isEmpty) View.VISIBLE else View.GONE
        }
    }

    /**
     * Null and false do nothing. True signals the posts retry stream first, then reloads both
     * lists.
     */
    override fun setUpdateData(b: Boolean?) {
        if (b == true) {
            dataUpdatedRelay.accept(Unit)
            mentorListHelper.reload()
            postListHelper.refresh()
        }
    }

    override fun renderState(viewState: HubDetailsScreen.ViewState) {
        // previousViewState is null on the first render, which the nullable cast allows.
        viewStateDiffDispatcher.dispatch(viewState, previousViewState as HubDetailsScreen.ViewState?)
    }

}
