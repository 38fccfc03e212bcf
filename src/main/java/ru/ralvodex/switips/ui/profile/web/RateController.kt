/*
 * Shows a tariff web page in a WebView, sending the user's auth token and language as request
 * headers, and turns the page's navigation into presenter intents. When the view is created, it
 * clears WebView cookies and reads the token, language and server base URL from the preferences
 * model in the screen scope. It then installs RateWebViewClient before loading the page. The
 * client shares the loading panel and the profile-settings relay with the controller. It hides the
 * panel when a page finishes, emits on the relay for links whose path contains profile/settings,
 * and reloads same-host links with the headers. Toolbar back clicks go straight to the presenter
 * as the back intent.
 */
package ru.ralvodex.switips.ui.profile.web

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.rate_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.repositories.preferences.AppPreferencesRepositoryImpl
import ru.ralvodex.switips.ui.profile.R
import timber.log.Timber
import toothpick.config.Module

@SuppressLint("SetJavaScriptEnabled")
class RateController : ScopedMviController<RateScreen.ViewState, RateScreen.View, RatePresenter>(),
    RateScreen.View, RateScreen.ViewRenderer {

    /**
     * Screen setup read by the base controller: the layout, the presenter class, no named scope,
     * no extra bindings or modules, and a retained view state.
     */
    override fun createScopedConfig(): Config = object : Config {
        override val layoutRes: Int
            get() = R.layout.rate_controller

        override val presenterClass: Class<RatePresenter>
            get() = RatePresenter::class.java

        override val scopeName: String?
            get() = null

        override val additionalBindings: ToothpickModuleBindings
            get() = ToothpickEmptyModuleBindings

        override val modules: List<Module>
            get() = ArrayList()

        override val shouldRetainViewState: Boolean
            get() = true
    }

    /**
     * Render calls pass through this dispatcher together with the previous state. ViewState has a
     * single instance, so any non-null previous state is the same object as the new one.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    override fun render(viewState: RateScreen.ViewState) {
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * Emits when the web client meets a profile/settings link. A PublishRelay keeps no value, so
     * an emission made before the presenter subscribes is lost.
     */
    private val goToProfileSettingsRelay = PublishRelay.create<Unit>()
    override fun goToProfileSettingsIntent(): Observable<Unit> = goToProfileSettingsRelay

    override fun onViewCreated(rootView: View) {
        // Keeps the view and its WebView alive while the controller is detached, so the loaded
        // page survives the detach.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH

        loading_panel.visibility = View.VISIBLE

        // Removes every WebView cookie first, so no cookie from an earlier load goes out with the
        // requests below.
        activity.clearCookies()
        rate_web_view.settings.javaScriptEnabled = true
        rate_web_view.settings.useWideViewPort = true
        loading_panel.visibility = View.VISIBLE

        // Each lookup casts the bound AppPreferencesModel down to the Impl classes, so any other
        // binding fails with ClassCastException. If the token is null, no page is loaded and the
        // loading panel stays visible.
        val authToken = ((screenScope.getInstance(AppPreferencesModel::class.java) as AppPreferencesModelImpl)
            .repository as AppPreferencesRepositoryImpl).authenticationPersistence.getAuthToken()
        val language = (screenScope.getInstance(AppPreferencesModel::class.java) as AppPreferencesModelImpl).languageCode()
        val ratePageUrl = StringBuilder().append(
            ((screenScope.getInstance(AppPreferencesModel::class.java) as AppPreferencesModelImpl)
                .repository as AppPreferencesRepositoryImpl).serverConfigPersistence.getActiveServerSync()?.onlyBaseUrl
                ?: "https://service.example")
            .append("/module/tariff?locale=")
            .append(language)
            .toString()
        (screenScope.getInstance(AppPreferencesModel::class.java) as AppPreferencesModelImpl).languageCode()
        // The client gets the same token and language so it can repeat the headers on same-host
        // links. It also gets the panel and the relay, which it drives.
        rate_web_view.webViewClient = RateWebViewClient(authToken,
            language,
            loading_panel,
            goToProfileSettingsRelay)
        if (authToken != null) {

            // The token goes in the authorization header as Token followed by the token, and the
            // language code goes in the Language header.
            rate_web_view.loadUrl(
                ratePageUrl,
                mapOf("authorization" to "Token $authToken", "Language" to language))
        }

    }

    /**
     * Each toolbar navigation click becomes a back intent, which the presenter answers with
     * router.back().
     */
    override fun backIntent(): Observable<Unit> = rate_toolbar.navigationClicks()


    /**
     * On API 22 and later, cookies are removed asynchronously with no callback, and flush writes
     * the cookie store to persistent storage. Older releases do the same through
     * CookieSyncManager, the only branch that uses the receiver context.
     */
    @Suppress("DEPRECATION")
    fun Context?.clearCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            val cookieSyncManager = CookieSyncManager.createInstance(this)
            cookieSyncManager.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncManager.stopSync()
            cookieSyncManager.sync()
        }
    }

    override fun createPresenter(): RatePresenter = screenScope.getInstance(RatePresenter::class.java)

    /**
     * WebView client that keeps the values needed to repeat the headers on navigation. It shares
     * the loading panel and relay with the controller that built it.
     */
    class RateWebViewClient(
        private val authToken: String?,
        private val language: String?,
        private val loadingPanel: RelativeLayout,
        private val gotoProfileSettings: PublishRelay<Unit>) :
        WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            // Hides the panel after every finished page; shouldOverrideUrlLoading shows it again
            // for each link.
            loadingPanel.visibility = View.GONE
            super.onPageFinished(view, url)
        }

        // Only logs: the failed request's headers with Authorization masked, and the status code.
        // The response still reaches the page unchanged.
        override fun onReceivedHttpError(view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // the auth token is masked before logging
                Timber.d("request.requestHeaders = %s", request?.requestHeaders?.mapValues {
                    if (it.key.equals("Authorization", ignoreCase = true)) "***" else it.value
                })
                Timber.d("errorResponse.statusCode = %s", errorResponse?.statusCode)
            }
        }

        @Deprecated(
            message = "Deprecated in Java",
            replaceWith = ReplaceWith("super.shouldInterceptRequest(view, request)")
        )
        // Overload used before API 21. It only logs profile/settings URLs and leaves loading to
        // the default.
        override fun shouldInterceptRequest(view: WebView?,
            url: String?): WebResourceResponse? {
            if (url.toString().contains("profile/settings")) {
                Timber.d("shouldInterceptRequest request.url = %s", url.toString())
            }

            return super.shouldInterceptRequest(view, url)
        }

        @Deprecated(message = "Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView,
            url: String): Boolean
        {
            // The panel is shown for every link. In the profile-settings case no page loads, so it
            // stays visible while the presenter replaces the screen.
            loadingPanel.visibility = View.VISIBLE
            val uri = Uri.parse(url)
            val host = uri.host
            val scheme = uri.scheme
            val path = uri.path
            val intent = Intent()
            // Matches any path containing profile/settings, such as /app/profile/settings/edit.
            // Returning true stops the WebView from going there itself.
            if (path?.contains("profile/settings") == true) {
                gotoProfileSettings.accept(Unit)
                return true
            }
            // A WebView sends no header set in shouldInterceptRequest, so a page of the shown page's own
            // host is loaded here with the token and language headers; other hosts get neither.
            if (host != null && host == Uri.parse(view.url ?: "").host) {
                // A null token or language is sent as the text null, for example Token null.
                view.loadUrl(url, mapOf("authorization" to "Token $authToken", "Language" to language.toString()))
                return true
            }
            // Links to other hosts, and any link while view.url is null (its parsed host is then
            // null), fall through here and load without the headers.
            return false
        }

        // Overload for API 21 and later, called for every resource the page requests, including
        // scripts and images.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldInterceptRequest(view: WebView?,
            request: WebResourceRequest): WebResourceResponse? {
            if (request.url.toString().contains("profile/settings")) {
                Timber.d("shouldInterceptRequest request.url = %s", request.url.toString())
            }
            // Every header of the request's map is cleared and replaced, but the WebView sends the request
            // as it was: the headers reach only pages loaded through shouldOverrideUrlLoading.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                request.requestHeaders.clear()

                // Built as Token plus the token, which reads Token null when the token is null.
                request.requestHeaders?.put("Authorization", StringBuilder().append("Token ").append(authToken).toString())
                request.requestHeaders?.put("Language", language.toString())
                // the auth token is masked before logging
                Timber.d(
                    "request.requestHeaders = %s",
                    request.requestHeaders.entries.map {
                        "${it.key} = ${if (it.key.equals("Authorization", ignoreCase = true)) "***" else it.value}"
                    }.toString()
                )
                Timber.d("request.url = %s", request.url.toString())
                Timber.d("request.method = %s", request.method)
            }
            // Returning the default response lets the WebView fetch the resource itself.
            return super.shouldInterceptRequest(view, request)
        }
    }
}
