/*
 * Shows a web story page in a WebView inside a Conductor controller, and takes its presenter from
 * the Toothpick screen scope. When the view is created it reads the URL from the screen key,
 * enables JavaScript and wide viewport, shows a loading panel and loads the page. Each followed
 * link loads in the same view and shows the panel again until that page finishes. Rendering passes
 * every new state and the previous one to a diff dispatcher, and clicks on the toolbar serve as
 * the back intent.
 */
package ru.ralvodex.switips.ui.stories.web

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.web_story_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.stories.R
import toothpick.config.Module

class WebStoryController : ScopedMviController<WebStoryScreen.ViewState, WebStoryScreen.View, WebStoryPresenter>(),
    WebStoryScreen.View, WebStoryScreen.ViewRenderer {

    /**
     * Built with this controller, which also implements the renderer interface.
     */
    val dispatcher = ViewStateDiffDispatcher(this)

    override fun onViewCreated(rootView: View) {
        val webUrl = key<WebStoryScreenKey>().webUrl
        // RETAIN_DETACH keeps the view, and so the loaded WebView, when the controller detaches,
        // so the page is not rebuilt each time it comes back.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH)
        web_story_web_view.settings.javaScriptEnabled = true
        web_story_web_view.settings.loadWithOverviewMode = true
        web_story_web_view.settings.useWideViewPort = true
        loading_panel.visibility = View.VISIBLE
        web_story_web_view.webViewClient =
            object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The safe call guards against the view no longer being available when the
                    // page finishes.
                    loading_panel?.visibility = View.GONE
                }

                // Loading the URL here and returning true keeps navigation inside this WebView,
                // and the panel stays shown until onPageFinished.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    loading_panel?.visibility = View.VISIBLE
                    view.loadUrl(url)
                    return true
                }
            }

        web_story_web_view.loadUrl(webUrl)
    }

    override fun render(viewState: WebStoryScreen.ViewState) {
        // Read before dispatching so the dispatcher can compare the old state with the new one.
        val oldState = previousViewState
        dispatcher.dispatch(viewState, oldState)
    }

    override fun createScopedConfig() = object : ScopedMviController.Config {
        override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings

        override val layoutRes: Int = R.layout.web_story_controller
        override val presenterClass: Class<WebStoryPresenter> = WebStoryPresenter::class.java

        override val modules: List<Module> = arrayListOf()
        override val scopeName: String? = null
        override val shouldRetainViewState: Boolean = true
    }

    override fun createPresenter(): WebStoryPresenter = screenScope.getInstance(WebStoryPresenter::class.java)

    /**
     * Each click on the toolbar emits one back intent.
     */
    override fun backIntent(): Observable<Unit> =
        web_story_toolbar.clicks()
}
