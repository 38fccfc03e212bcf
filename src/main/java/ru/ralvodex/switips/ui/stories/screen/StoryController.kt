/*
 * MVI controller for a single story screen. It builds a StoryPresenter from the screen scope and
 * the StoryScreenKey, then exposes image clicks, close clicks and two relays as its input streams.
 * Render hands each new view state to ViewStateDiffDispatcher. Views are found through a
 * SparseArray cache that clearViewState empties, and a restart event is posted shortly after the
 * view is created.
 */
package ru.ralvodex.switips.ui.stories.screen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Browser
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.categories.di.DomainCategoriesModule
import ru.ralvodex.switips.domain.location.di.DomainLocationModule
import ru.ralvodex.switips.domain.shops.ShopsFilterModel
import ru.ralvodex.switips.domain.shops.di.DomainShopsModule
import ru.ralvodex.switips.domain.story.StoryModel
import ru.ralvodex.switips.domain.story.di.DomainStoryModule
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.stories.R
import toothpick.Scope
import toothpick.config.Module

class StoryController : ScopedMviController<StoryScreen.ViewState,
        StoryScreen.View,
        StoryPresenter>(), StoryScreen.View,
        StoryScreen.ViewRenderer {
    /**
     * The dispatcher receives this controller, which implements StoryScreen.ViewRenderer, as its
     * render target.
     */
    private val diffDispatcher = ViewStateDiffDispatcher(this)
    /**
     * Fires when a goto URL is opened, which is what onGotoOrderRendered reports.
     */
    private val gotoOrderRenderedRelay = PublishRelay.create<Unit>()
    private val restartViewStoryRelay = PublishRelay.create<Unit>()
    /**
     * Views keyed by resource id; null until the first lookup and cleared with the view state so
     * views from a discarded layout are not returned.
     */
    private var viewCache: SparseArray<View>? = null

    override fun onGotoOrderRendered(): Observable<Unit> = gotoOrderRenderedRelay
    /**
     * throttleFirst collapses rapid repeat taps into one event; the cast throws if the view cannot
     * be found.
     */
    override fun onStoryClicks(): Observable<Unit> =
            (findCachedView(R.id.imageView) as ImageView).clicks().throttleFirst()
    override fun onCloseClicks(): Observable<Unit> =
            (findCachedView(R.id.story_close) as ImageView).clicks().throttleFirst()
    override fun onRestartViewStory(): Observable<Unit> = restartViewStoryRelay
    override fun createPresenter(): StoryPresenter {
        // The story id and language code come from the screen key; every other dependency is
        // resolved from screenScope, with the Router cast to Router<SwitipsRoute, in
        // RouteContext>.
        return StoryPresenter(screenScope.getInstance(ShopsFilterModel::class.java),
                key<StoryScreenKey>().idStory,
                key<StoryScreenKey>().languageCode,
                screenScope.getInstance(StoryModel::class.java),
                screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, in RouteContext>,
                screenScope.getInstance(AppSchedulers::class.java),
                screenScope.getInstance(Scope::class.java))
    }

    override fun clearViewState() {
        viewCache?.clear()
    }

    override fun createScopedConfig(): ScopedMviController.Config {
        return object : ScopedMviController.Config {

            override val scopeName: String? get() {
                return null
            }

            override val presenterClass: Class<StoryPresenter> get() {
                return StoryPresenter::class.java
            }

            override val additionalBindings: ToothpickModuleBindings get() {
                return ToothpickEmptyModuleBindings
            }

            override val modules: List<Module> get() {
                return listOf(DomainStoryModule(), DomainShopsModule(), DomainCategoriesModule(),
                        DomainLocationModule())
            }

            override val shouldRetainViewState: Boolean get() {
                return true
            }

            override val layoutRes: Int get() {
                return R.layout.story_controller
            }
        }
    }

    override fun render(viewState: StoryScreen.ViewState) {
        // Passes the incoming state together with the currently stored getViewState() so the
        // dispatcher can compare them.
        diffDispatcher.dispatch(viewState, getViewState())
    }

    override fun showTime(time: Int) {
    }

    /**
     * A null URL does nothing; otherwise the relay fires first, and then an ACTION_VIEW intent
     * with an empty header Bundle is started from the view's context.
     */
    override fun showGotoUrl(gotoUrl: String?) {
        if (gotoUrl != null) {
            gotoOrderRenderedRelay.accept(Unit)
            performWithView { view, _ ->
                val i = Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(gotoUrl))
                i.putExtra(Browser.EXTRA_HEADERS, Bundle())
                view.context.startActivity(i)
            }
        }
    }

    override fun showFinish(finish: Boolean) {
    }

    override fun showPicture(picture: Int) {
        // Decoding a large picture resource can raise OutOfMemoryError; it is caught and shown as
        // a short error, with fixed text when the error has no message.
        try {
            (findCachedView(R.id.imageView) as ImageView).setImageResource(picture)
        } catch (e: OutOfMemoryError) {
            showShortError(e.message ?: "Out off memory")
        }
    }

    /**
     * The 500 ms delay runs on the main looper, and the emission reaches the presenter through
     * onRestartViewStory.
     */
    override fun onViewCreated(rootView: View) {
        // Restart story playback shortly after the view is created
        Handler(Looper.getMainLooper()).postDelayed({ restartViewStoryRelay.accept(Unit) }, 500)
    }

    /**
     * Returns the cached view or searches containerView, caching only views that were found; it
     * yields null when containerView is null or the id is missing, and a miss is searched again on
     * the next call.
     */
    private fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = SparseArray()
        }
        return viewCache!!.get(resId)
                ?: containerView
                        ?.findViewById<View>(resId)
                        ?.also { viewCache!!.put(resId, it) }
    }
}
