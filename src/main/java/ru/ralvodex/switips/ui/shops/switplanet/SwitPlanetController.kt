/*
 * Hosts a WebView that loads a fixed page, with a loading panel shown during each load and hidden
 * when the load finishes. It is the MVI view for SwitPlanetPresenter, which it takes from the
 * screen scope. Its only intent is toolbar navigation clicks, and rendering hands the current and
 * previous state to a diff dispatcher.
 */
package ru.ralvodex.switips.ui.shops.switplanet

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.switplanet_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.shops.R
import toothpick.config.Module

/**
 * Контроллер экрана SwitPlanet с веб-страницей
 */
class SwitPlanetController : ScopedMviController<SwitPlanetScreen.ViewState, SwitPlanetScreen.View, SwitPlanetPresenter>(),
    SwitPlanetScreen.View, SwitPlanetScreen.ViewRenderer {

    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val modules: List<Module> get() = mutableListOf()
        override val layoutRes: Int = R.layout.switplanet_controller
        override val presenterClass = SwitPlanetPresenter::class.java
        override val shouldRetainViewState: Boolean get() = true
        override val scopeName: String? get() = null
        override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
    }
    override fun createPresenter(): SwitPlanetPresenter = screenScope.getInstance(SwitPlanetPresenter::class.java)

    private val stateDispatcher = ViewStateDiffDispatcher(this)


    override fun render(viewState: SwitPlanetScreen.ViewState) {
        stateDispatcher.dispatch(viewState, previousViewState)
    }


    override fun onViewCreated(rootView: View) {
        // RETAIN_DETACH keeps the view, and with it the loaded page, while the controller is
        // detached instead of rebuilding it.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH)

        val webView = switplanet_web_view
        val webViewSettings = webView.settings
        // All three settings locals refer to the same WebSettings, and together they enable
        // JavaScript and fit wide pages to the screen width.
        webViewSettings.javaScriptEnabled = true

        val webSettings = switplanet_web_view.settings
        webSettings.loadWithOverviewMode = true

        val webSetting = switplanet_web_view.settings
        webSetting.useWideViewPort = true

        loading_panel.visibility = View.VISIBLE

        switplanet_web_view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The safe call is needed because the synthetic view reference may be null if the
                // view is gone when the page finishes.
                loading_panel?.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                loading_panel?.visibility = View.VISIBLE
                view.loadUrl(url)
                // Returning true after loading the URL here keeps link navigations inside this
                // WebView, with the panel shown again.
                return true
            }
        }

        switplanet_web_view.loadUrl("https://portal.example/ma/planet")
    }

    override fun backIntent(): Observable<Unit> = switplanet_toolbar.navigationClicks()
}
