/*
 * Toothpick-scoped MVI controller that shows stories in a ViewPager2 and hands user intents to
 * StoriesPresenter as Rx observables backed by PublishRelays. Selecting a page marks that story as
 * viewed in the root-scope StoriesPersistence, then emits a restart signal and the page position.
 * Closing comes from the close button, from a vertical fling on stories_view_main, or from an
 * out-of-range index. render passes the new and previous view state to a ViewStateDiffDispatcher
 * built around this controller. showStories must install the StoriesPageAdapter before
 * onPageSelected or showCurrentStories run, because both cast the adapter to that type.
 */
package ru.ralvodex.switips.ui.stories

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Browser
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.viewpager2.widget.ViewPager2
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.stories_controller.*
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.oncePerViewBind
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.R
import ru.ralvodex.switips.data.storage.persistence.StoriesPersistence
import ru.ralvodex.switips.domain.categories.di.DomainCategoriesModule
import ru.ralvodex.switips.domain.location.di.DomainLocationModule
import ru.ralvodex.switips.domain.shops.ShopsFilterModel
import ru.ralvodex.switips.domain.shops.di.DomainShopsModule
import ru.ralvodex.switips.domain.story.StoryModel
import ru.ralvodex.switips.domain.story.di.DomainStoryModule
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.stories.adapter.StoryUiModel
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import kotlin.math.abs

internal class StoriesController : ScopedMviController<StoriesScreen.ViewState, StoriesScreen.View, StoriesPresenter>(),
    StoriesScreen.View,
    StoriesScreen.ViewRenderer {

    /**
     * Uses the stories layout and installs the story, shop, category and location domain modules.
     * It has no scope name and asks the base controller to retain view state.
     */
    override fun createScopedConfig(): Config = object : Config {
            override val layoutRes: Int = R.layout.stories_controller
            override val scopeName: String? = null
            override val modules: List<Module>
                get() = listOf(
                    DomainStoryModule(),
                    DomainShopsModule(),
                    DomainCategoriesModule(),
                    DomainLocationModule()
                )

            override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
            override val presenterClass: Class<StoriesPresenter> = StoriesPresenter::class.java
            override val shouldRetainViewState: Boolean = true
        }
    /**
     * Assigned in onViewCreated, before the touch listener that reads it is installed.
     */
    private lateinit var mDetector: GestureDetectorCompat
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    /**
     * Emits just before showGotoUrl opens the browser.
     */
    private val gotoOrderRenderedRelay = PublishRelay.create<Unit>()
    /**
     * Emits on every page selection and is exposed as nextStoryClicks.
     */
    private val restartViewStoryRelay = PublishRelay.create<Unit>()

    private val storyViewPositionRelay = PublishRelay.create<Int>()

    /**
     * Passed into each new StoriesPageAdapter, so item clicks come out of storyClicks.
     */
    private val changeRelay = PublishRelay.create<StoryUiModel>()

    /**
     * All dependencies come from the screen scope, and the language code comes from the screen
     * key; the Router cast is unchecked.
     */
    override fun createPresenter(): StoriesPresenter {
        val screenScope = screenScope as Scope
        val filterModel = screenScope.getInstance(ShopsFilterModel::class.java)
        return StoriesPresenter(
            filterModel,
            key<StoriesScreenKey>().languageCode,
            screenScope.getInstance(StoryModel::class.java),
            screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            screenScope.getInstance(AppSchedulers::class.java),
            screenScope.getInstance(Scope::class.java)
        )
    }

    /**
     * Fed by vertical flings and by showCurrentStories when the index is past the last item.
     */
    private val closeRelay = PublishRelay.create<Unit>()

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(rootView: View) {
        stories_view_pager
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val item = (stories_view_pager.adapter as StoriesPageAdapter).items[position]
                    // Throws if the controller has no activity at this point.
                    activity!!
                    val rootScope = Toothpick.openScopes("ROOT_APP_SCOPE")
                    rootScope.getInstance(StoriesPersistence::class.java).viewedStory(item.storyId)
                    // The restart signal is emitted before the new position, so subscribers see
                    // them in that order.
                    restartViewStoryRelay.accept(Unit)
                    storyViewPositionRelay.accept(position)
                }
            })
        val gestureListener = GestureListener(closeRelay)
        mDetector = GestureDetectorCompat(activity, gestureListener)
        // Returns the detector's result, and onFling below always reports false.
        stories_view_main.setOnTouchListener { _, event ->
            mDetector.onTouchEvent(event)
        }
    }

    override fun nextStoryClicks(): Observable<Unit> {
        return restartViewStoryRelay
    }

    private class GestureListener(
        private val closeRelay: PublishRelay<Unit>
    ) :
        GestureDetector.SimpleOnGestureListener() {
        /**
         * Horizontal travel above 250 px cancels the gesture. Otherwise, vertical travel above 120
         * px in either direction with a vertical speed above 200 closes the screen. For example, y
         * 800 to 600 with x moving 40 and velocityY -900 gives 200 > 120, so it closes. A null e1
         * throws at the !! and is caught, so nothing is emitted.
         */
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            try {
                if (abs(e1!!.x - e2.x) > 250) return false

                if (e1.y - e2.y > 120 && abs(velocityY) > 200) {
                    closeRelay.accept(Unit)
                } else if (e2.y - e1.y > 120 && abs(velocityY) > 200) {
                    closeRelay.accept(Unit)
                }
            } catch (e: java.lang.Exception) {
            }
            return false
        }
    }

    /**
     * Either source closes the screen.
     */
    override fun closeClicks(): Observable<Unit> {
        return Observable.merge(
            closeRelay,
            story_close.clicks().oncePerViewBind()
        )
    }

    override fun storyChanges(): Observable<Int> {
        return storyViewPositionRelay
    }

    override fun render(viewState: StoriesScreen.ViewState) {
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    override fun gotoOrderRendered(): Observable<Unit> {
        return gotoOrderRenderedRelay
    }

    override fun storyClicks(): Observable<StoryUiModel> {
        return changeRelay
    }

    /**
     * A null list leaves the pager untouched. A non-null list gets a fresh adapter, opens on the
     * story whose id matches the screen key, and marks that story as viewed. If no id matches,
     * index is -1, which still passes the size check in showCurrentStories.
     */
    override fun showStories(list: List<StoryUiModel>?) {
        list ?: return
        stories_view_pager.let {
            it.adapter = StoriesPageAdapter(changeRelay)
            val screen = key<StoriesScreenKey>()
            val story = list.firstOrNull { item -> item.storyId == screen.idStory }
            val index = list.indexOf(story)
            activity!!
            val rootScope = Toothpick.openScopes("ROOT_APP_SCOPE")
            val persistence = rootScope.getInstance(StoriesPersistence::class.java)
            story?.storyId?.let { storyId -> persistence.viewedStory(storyId) }
            (it.adapter as StoriesPageAdapter).setItems(list)
            // With clipping off, neighbouring pages can draw outside the padding. Three pages on
            // each side stay created, and overscroll is disabled on the pager's first child.
            it.clipToPadding = false
            it.clipChildren = false
            it.offscreenPageLimit = 3
            it.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            showCurrentStories(index)
        }
    }
    /**
     * A null URL does nothing. Otherwise gotoOrderRendered fires, then a view intent opens the URL
     * with an empty header bundle.
     */
    override fun showGotoUrl(url: String?) {
        if (url != null) {
            gotoOrderRenderedRelay.accept(Unit)
            performWithView { view, _ ->
                val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
                intent.putExtra(Browser.EXTRA_HEADERS, Bundle())
                view.context.startActivity(intent)
            }
        }
    }

    /**
     * Runs 10 ms later on the calling thread's looper and jumps without animation. With 5 items,
     * index 5 closes the screen instead of paging.
     */
    override fun showCurrentStories(index: Int?) {
        index ?: return
        Handler().postDelayed({
            stories_view_pager.apply {
                if (index < (this.adapter as StoriesPageAdapter).items.size) {
                    setCurrentItem(index, false)
                } else {
                    closeRelay.accept(Unit)
                }
            }
        }, 10L)
    }

    /**
     * The value goes straight into the horizontal progress bar.
     */
    override fun showTime(time: Int) {
        story_progress_horizontal.progress = time
    }
}
