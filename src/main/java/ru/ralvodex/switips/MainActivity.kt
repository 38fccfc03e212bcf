/*
 * Hosts the app's navigation in one activity: on creation it applies the theme and locale from
 * preferences, opens a foreground dependency scope, picks a start route from onboarding,
 * authentication and PIN state, and attaches a ConductorAppRouter to the top content frame.
 * MainRouteObserver hears router pushes and pops, shows or hides the bottom navigation and marks
 * its tab, while the bottom navigation listeners send taps back into the router; a view tag flag
 * keeps these two directions from triggering each other. RxJava subscriptions to the
 * authentication and profile streams switch between login and authorized roots and rebuild the
 * bottom menu. The last-activity time is saved in onCreate and onPause, and onResume compares it
 * with the current time to reset to a start route after a five-minute gap. Restarts through
 * setLoading hand the foreground scope to the next instance instead of closing it in onDestroy.
 */
package ru.ralvodex.switips

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import authentication.PinCodeStoreState
import authentication.PinViewState

import com.crashlytics.android.Crashlytics

import core.routing.RouteObserver

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.util.Date
import java.util.Locale

import kotlin.system.exitProcess

import kotlinx.android.synthetic.main.main_activity.*

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.slidingWindow
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.core.util.resetTo
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.AuthenticationModelImpl
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.domain.authentication.PinCodeModelImpl
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.domain.profile.ProfileModelImpl
import ru.ralvodex.switips.domain.serverconfig.ServerConfigurationModel
import ru.ralvodex.switips.routing.ScreenKeyFactory
import ru.ralvodex.switips.ui.core.controller.OnWindowFocusChangeListener
import ru.ralvodex.switips.ui.core.dialog.SwitipsAlertDialog
import ru.ralvodex.switips.ui.core.mappers.updateCountryFlag
import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity
import ru.ralvodex.switips.ui.main.MainScreen
import ru.ralvodex.switips.ui.main.service.ServiceActivity
import ru.ralvodex.switips.ui.onboarding.OnboardingActivity
import ru.ralvodex.switips.ui.profile.ProfileScreen
import ru.ralvodex.switips.ui.profile.settings.language.LanguageScreen
import ru.ralvodex.switips.ui.promotions.PromotionsScreen
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.StartShopsScreen
import ru.ralvodex.switips.ui.shops.shops.ShopsByCategoryScreen

import timber.log.Timber

import toothpick.Scope
import toothpick.ScopeImpl

class MainActivity :
    AppCompatActivity(),
    ConfigChangesActivity,
    OnboardingActivity,
    ServiceActivity {

    companion object {
        /**
         * Intent extra key that marks a restarted instance. Only its presence is checked in
         * onCreate, and setLoading adds it with the value "themeChange" when restart is true.
         */
        val RESTART_PURPOSE = "restaringPurpose"

        /**
         * 300000 ms is five minutes. isSessionExpired compares the time since the last saved
         * activity against it.
         */
        private val SESSION_TIMEOUT_MILLIS = 300000
    }

    /**
     * Badge view inflated once in onCreate, with the bottom navigation as parent for layout params
     * but not attached. observeProfile adds it to or removes it from the profile item.
     */
    private lateinit var notificationView: View
    private lateinit var appPreferencesModel: AppPreferencesModel
    private lateinit var pinCodeModel: PinCodeModel
    /**
     * Read once in onCreate and never refreshed, so both onCreate and getStartRoute decide on the
     * PIN screens from this snapshot.
     */
    private lateinit var pinCodeStoreState: PinCodeStoreState

    private lateinit var schedulers: AppSchedulers
    /**
     * Becomes true after the first setBottomNavigationVisible call, so the early-return check
     * there can never skip the first call.
     */
    private var isBottomNavigationShown = false
    private var isAuthorized = false
    /**
     * True from an incoming RESTART_PURPOSE extra or from setLoading. It lets onCreate skip PIN
     * entry and tells onDestroy to leave the foreground scope open.
     */
    var isRestarting = false


    private lateinit var foregroundScope: Scope
    lateinit var router: Router<SwitipsRoute, in RouteContext>

    private val disposables = CompositeDisposable()
    private val mainBroadcastReceiver = MainBroadcastReceiver()
    private val mainRouteObserver = MainRouteObserver()
    /**
     * Starts as an already-disposed Disposable, so the dispose calls in finishService and
     * onDestroy have a valid object to act on before any subscription exists.
     */
    private var authDisposable: Disposable = Disposables.disposed()
    private var profileDisposable: Disposable = Disposables.disposed()

    /**
     * Default theme resource. The setTheme override replaces it, and getLayoutResId returns it.
     */
    private var themeResId: Int = R.style.AppThemeDark


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every dependency here comes from the root scope, which is opened by name. The foreground
        // scope below is opened as its child.
        schedulers = toothpick.Toothpick.openScopes("ROOT_APP_SCOPE")
            .getInstance(AppSchedulers::class.java)

        appPreferencesModel = toothpick.Toothpick.openScopes("ROOT_APP_SCOPE")
            .getInstance(AppPreferencesModel::class.java)

        pinCodeModel = toothpick.Toothpick.openScopes("ROOT_APP_SCOPE")
            .getInstance(PinCodeModel::class.java)

        // The light theme has to be set before setContentView so that the inflated views take its
        // attributes. The setTheme override also records it in themeResId.
        if ((appPreferencesModel as AppPreferencesModelImpl).isUseLightThemeEnabled()) setTheme(R.style.AppThemeLight)

        // The stored language is applied to the application's resources and to this activity's
        // resources, so strings loaded through either context use the same locale.
        val locale = Locale((appPreferencesModel as AppPreferencesModelImpl).languageCode())
        val config = applicationContext.resources.configuration
        config.setLocale(locale)

        applicationContext.resources
            .updateConfiguration(config, applicationContext.resources.displayMetrics)

        val resources = resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        setContentView(R.layout.main_activity)


        val authenticationModel = toothpick.Toothpick.openScopes("ROOT_APP_SCOPE")
            .getInstance(AuthenticationModel::class.java) as AuthenticationModelImpl
        isAuthorized = authenticationModel.isAuthenticated()


        // Passes false to isUserLogin when the saved authentication reports a user and true
        // otherwise. observeAuthentication, hideContent and exitDemo update it later.
        if (isAuthorized){
            var application = getApplication() as SwitipsApplication
            application.extension.isUserLogin(false);
        }else{
            var application = getApplication() as SwitipsApplication
            application.extension.isUserLogin(true);
        }

        this.notificationView =
            LayoutInflater
                .from(this)
                .inflate(
                    R.layout.profile_notificator,
                    this.main_activity_bottom_navigation,
                    false
                )

        // Closes any foreground scope left open by a previous instance, because onDestroy skips
        // closing it when isRestarting is set. The fresh scope then gets a module that is bound to
        // this activity.
        toothpick.Toothpick.closeScope("FOREGROUND_APP_SCOPE")
        foregroundScope = toothpick.Toothpick.openScopes("ROOT_APP_SCOPE", "FOREGROUND_APP_SCOPE")
        foregroundScope.installModules(ForegroundActivityModule(this))

        // Fetched from the new foreground scope and cast to the concrete router, since attach,
        // addRouteObserver and getRouterBackStack are used through that type.
        val router = foregroundScope.getInstance(Router::class.java) as ConductorAppRouter<SwitipsRoute>
        router.addRouteObserver(mainRouteObserver)

        // Blocks until the first emitted PIN store state. If the stream fails, the PIN is treated
        // as Disabled, so neither PIN screen is chosen.
        pinCodeStoreState =
            try {
                (pinCodeModel as PinCodeModelImpl).observePinCodeStoreState()
                    .blockingFirst()
            } catch (e: Exception) {
                Timber.d(e, "failed to get pin store state")
                PinCodeStoreState.Disabled
            }

        this.isRestarting = this.intent.hasExtra(RESTART_PURPOSE)
        // Branches are checked in order: onboarding first, then authorized sub-cases, else login.
        // For example, an authorized user with the PIN InUse on a normal start gets PinEnterScreen
        // with the fingerprint prompt. After a setLoading(true) restart, isRestarting skips that
        // branch and falls through to the PayPass suggestion or the default route.
        val startRoute =
            when {
                !(appPreferencesModel as AppPreferencesModelImpl).isNewOnboardingShowed() -> SwitipsRoute.OnboardingScreen
                !(appPreferencesModel as AppPreferencesModelImpl).isOnboardingShowed() -> SwitipsRoute.OnboardingScreen
                isAuthorized ->
                    when {
                        (appPreferencesModel as AppPreferencesModelImpl).isSetupPinShowed().not()
                                && pinCodeStoreState == PinCodeStoreState.NotInitialized
                                && (appPreferencesModel as AppPreferencesModelImpl).isDemo().not() -> SwitipsRoute.PinSetupSuggestionScreen
                        pinCodeStoreState == PinCodeStoreState.InUse
                                && isRestarting.not() -> SwitipsRoute.PinEnterScreen(
                            pinViewState = PinViewState.Enter,
                            autoOpenFingerprint = true
                        )
                        (appPreferencesModel as AppPreferencesModelImpl).isSetupPayPassShowed().not() -> SwitipsRoute.PaypassSetupSuggestionScreen
                        else -> SwitipsRoute.defaultRoute()
                    }
                else -> SwitipsRoute.LoginScreen()
            }
        // Saved before the router attaches, so the first onResume sees a fresh timestamp and does
        // not reset the route that was just chosen.
        saveLastActivityTime()
        main_activity_bottom_navigation.refresh()
        setupBottomNavigationListeners()
        // If attaching throws, restartApp ends the process. Because it returns Nothing, the
        // assignment to this.router and the subscriptions below run only after a successful
        // attach.
        try {
            router.attach(
                activity = this,
                containerId = R.id.top_content_frame,
                screenKeyFactory = ScreenKeyFactory(),
                initialRoute = startRoute,
                initialRouteContext = null)

        } catch (e: Exception) {
            Timber.d(e)
            restartApp()
        }
        this.router = router
        observeAuthentication(authenticationModel, router)
        observeProfile(
            toothpick.Toothpick.openScopes("ROOT_APP_SCOPE")
                .getInstance(ProfileModel::class.java)
        )
    }

    /**
     * Clears the cashback manager's history of merchants if a manager exists, since the call is
     * null-safe.
     */
    override fun showContent() {
        var application = getApplication() as SwitipsApplication
        application.cashbackLoader.cashbackManager?.clearHistoryMerchants();
    }

    override fun getLayoutResId(): Int = themeResId

    /**
     * Called when onboarding finishes. It reads the current authentication state, then roots the
     * router at the default route or at the login screen.
     */
    override fun finishOnboarding() {
        if ((toothpick.Toothpick.openScopes("ROOT_APP_SCOPE")
                .getInstance(AuthenticationModel::class.java) as AuthenticationModelImpl).isAuthenticated()
        ) {
            this.switchToAuthorizedMode(router)
        } else {
            this.switchToUnauthorizedMode(router)
        }
    }

    /**
     * Wires the demo logout button to AuthenticationModelImpl.logout and shows it only when the
     * preferences report demo mode. The status bar color follows the same flag through
     * setLogoutVisible.
     */
    override fun showProgress() {
        main_activity_demo_logout.setOnClickListener {
            (toothpick.Toothpick.openScopes("ROOT_APP_SCOPE")
                .getInstance(AuthenticationModel::class.java) as AuthenticationModelImpl).logout()
        }

        setLogoutVisible(
            (toothpick.Toothpick.openScopes("ROOT_APP_SCOPE")
                .getInstance(AppPreferencesModel::class.java) as AppPreferencesModelImpl).isDemo())
    }

    /**
     * Rebuilds navigation after the service flow. The start route is chosen like in onCreate but
     * without either PIN branch, and the back stack is reset to it.
     */
    override fun finishService() {
        val appPreferencesModel = toothpick.Toothpick.openScopes("ROOT_APP_SCOPE")
            .getInstance(AppPreferencesModel::class.java)
        val authenticationModel =
            toothpick.Toothpick.openScopes("ROOT_APP_SCOPE")
                .getInstance(AuthenticationModel::class.java) as AuthenticationModelImpl
        val isAuthorized = authenticationModel.isAuthenticated()


            val startRoute =
                       when {
                           !(appPreferencesModel as AppPreferencesModelImpl).isNewOnboardingShowed() -> SwitipsRoute.OnboardingScreen
                           !appPreferencesModel.isOnboardingShowed() -> SwitipsRoute.OnboardingScreen
                           isAuthorized ->
                               when {
                                   appPreferencesModel.isSetupPayPassShowed().not() -> SwitipsRoute.PaypassSetupSuggestionScreen
                                   else -> SwitipsRoute.defaultRoute()
                               }
                           else -> SwitipsRoute.LoginScreen()
                       }

        this.router.resetTo(startRoute) { false }.invoke()

        // Each old subscription is disposed before it is replaced, so only one auth observer and
        // one profile observer stay live.
        this.authDisposable.dispose()
        this.observeAuthentication(authenticationModel, this.router as ConductorAppRouter<SwitipsRoute>)

        this.profileDisposable.dispose()
        observeProfile(
            toothpick.Toothpick.openScopes("ROOT_APP_SCOPE")
                .getInstance(ProfileModel::class.java)
        )
        // Clearing the composite drops any earlier logoutState subscription. Only content states
        // of logout reach exitDemo, on the main thread.
        this.disposables.clear()
        this.disposables.add(authenticationModel.logoutState
            .doOnNext { Timber.d(it.toString()) }
            .filter { it.isContent() }
            .observeOn(schedulers.mainThread())
            .subscribe { exitDemo() })
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun hideContent() {
        (getApplication() as SwitipsApplication).extension.isUserLogin(true)
    }

    override fun hideProgress() {
        setLogoutVisible(false)
    }

    /**
     * Passes true to isUserLogin, forces a merchant update, hides the demo logout button and
     * resets the back stack to LoginScreen.
     */
    fun exitDemo() {
        var application = getApplication() as SwitipsApplication
        application.extension.isUserLogin(true);
        application.cashbackLoader.cashbackManager?.forceUpdateMerchants();
        setLogoutVisible(false)
        this.router.resetTo(SwitipsRoute.LoginScreen()) { false }.invoke()
    }

    override fun onOpenUrl(url: String) {
        var application = getApplication() as SwitipsApplication
        application.cashbackLoader.sendEventFromApp(url)
    }

    /**
     * Shows or hides the demo logout button and colors the status bar from a theme attribute:
     * colorAccentSecondary while visible, colorPrimaryDark otherwise.
     */
    private fun setLogoutVisible(visible: Boolean) {
        main_activity_demo_logout.visibility = if (visible) View.VISIBLE else View.GONE
        var attr = if (visible) R.attr.colorAccentSecondary else R.attr.colorPrimaryDark
        // Updates the status bar color on Lollipop and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The styled-attributes array is recycled in finally, so it is released even if
            // reading the color throws. The color defaults to 0 when the attribute is unresolved.
            window.statusBarColor = obtainStyledAttributes(null, intArrayOf(attr), 0, 0).run {
                try {
                    getColor(0, 0)
                } finally {
                    recycle()
                }
            }
        }
    }

    /**
     * Read by onDestroy. While a restart is in progress, the foreground scope is left for the next
     * instance to close in onCreate.
     */
    fun isForegroundScopeClosing(): Boolean = isRestarting

    /**
     * Schedules this activity to start about 100 ms from now through an RTC alarm, then kills the
     * process with exit code 0. FLAG_CANCEL_CURRENT replaces any pending intent that has the same
     * request code.
     */
    private fun restartApp(): Nothing {
        val intent = Intent(this, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(this, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        val mgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent)
        exitProcess(0)
    }


    /**
     * Bottom navigation stays visible only for these five route paths. Any other pushed or popped
     * route hides it through MainRouteObserver.
     */
    private fun isBottomNavigationRoute(route: String): Boolean =
        route == SwitipsRoute.ProfileScreen.path
                || route == SwitipsRoute.defaultRoute().path
                || route == SwitipsRoute.MainScreen().path
                || route == SwitipsRoute.ShopsByCategoryScreen.path
                || route == SwitipsRoute.PromotionsScreen.path


    /**
     * Forwards activity results to the controller at the top of the router's back stack, since
     * controllers receive them only through this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (this.router as ConductorAppRouter<SwitipsRoute>).getRouterBackStack().last().controller().onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume. Unregistering a receiver that was never
        // registered throws, so the two lifecycle calls must stay matched.
        unregisterReceiver(mainBroadcastReceiver)
        this.saveLastActivityTime()
    }

    /**
     * The top of the back stack decides what back does. StartShopsScreen asks for confirmation
     * before leaving, the other tab roots return to the default route, LanguageScreen handles back
     * itself, and everything else pops or closes.
     */
    override fun onBackPressed() {
        val backStacks = (router as ConductorAppRouter<SwitipsRoute>).getRouterBackStack()

        if (backStacks.isNotEmpty()){

            val backStack = backStacks.get(backStacks.size-1)

            var activeScreen = backStack.controller()

            if (activeScreen is ProfileScreen.View
                || activeScreen is MainScreen.View
                || activeScreen is StartShopsScreen.View
                || activeScreen is ShopsByCategoryScreen.View
                ||  activeScreen is PromotionsScreen.View ) {
                if (activeScreen is StartShopsScreen.View){
                    SwitipsAlertDialog.Builder(this).apply {
                        messageRes = R.string.main_want_to_close_app
                        positiveTextRes = R.string.action_ok
                        // On confirmation it pops or closes the app and clears the stored last
                        // activity.
                        positiveListener = {
                            closeAppOrPop()
                            clearLastActivity()
                        }
                    }

                        .show()
                }else{
                    this.switchToAuthorizedMode(this.router)
                }
            }
            else if (activeScreen is LanguageScreen.View){
                val languageScreen: LanguageScreen.View = activeScreen
                activeScreen.handleBack()
            }else{
                this.closeAppOrPop()
            }
        }else{
            closeAppOrPop()
        }
    }

    /**
     * Lets the underlying router pop first. Only when it has nothing to handle does the activity's
     * default back run, which finishes the activity.
     */
    private fun closeAppOrPop() {
        val router = router as ConductorAppRouter<SwitipsRoute>
        if (!router.conductorRouter.handleBack()) super.onBackPressed()
    }

    private fun setupBottomNavigationListeners() {
        // The observer's isPopping flag is the touch filter, so the filter sees true from the
        // start of a push or pop until it completes.
        this.main_activity_bottom_navigation.touchFilter = { mainRouteObserver.isPopping }
        this.main_activity_bottom_navigation
            .setOnNavigationItemReselectedListener {
                main_activity_bottom_navigation.tag = true
            }

        // The view tag is a one-shot flag. selectBottomNavigationItem sets it to false before
        // changing the selection, a reselect sets it to true, and each selection resets it to
        // true. For example, a router push of ProfileScreen sets false and selects the profile
        // item, so this listener returns true without navigating again. A user tap finds true or
        // null and navigates.
        this.main_activity_bottom_navigation
            .setOnNavigationItemSelectedListener { menuItem ->
                val blockingRouterPopping = this.main_activity_bottom_navigation.tag as Boolean? ?: true
                this.main_activity_bottom_navigation.tag = true
                // A false flag means the router itself changed the selection, so the item is
                // accepted without a new navigate call.
                if (blockingRouterPopping) {
                    val router = router as ConductorAppRouter<SwitipsRoute>
                    // Each tab navigates with a fade and a context from createRouteContext, which
                    // also forces a merchant update. Unknown item ids return false, so the
                    // selection is refused.
                    val isHandled =
                        when (menuItem.itemId) {
                            R.id.main_bottom_navigation_main -> {
                                router.navigate(
                                    SwitipsRoute.MainScreen(),
                                    createRouteContext(RouterTransitionType.Fade)).invoke()
                                true
                            }
                            R.id.main_bottom_navigation_map -> {
                                router.navigate(
                                    SwitipsRoute.ShopsByCategoryScreen,
                                    createRouteContext(RouterTransitionType.Fade)
                                ).invoke()
                                true
                            }
                            R.id.main_bottom_navigation_shops -> {
                                router.navigate(
                                    SwitipsRoute.StartShopsScreen,
                                    createRouteContext(RouterTransitionType.Fade)
                                ).invoke()
                                true
                            }
                            R.id.main_bottom_navigation_profile -> {
                                router.navigate(
                                    SwitipsRoute.ProfileScreen,
                                    createRouteContext(RouterTransitionType.Fade)
                                ).invoke()
                                true
                            }
                            R.id.main_bottom_navigation_actions -> {
                                router.navigate(
                                    SwitipsRoute.PromotionsScreen,
                                    createRouteContext(RouterTransitionType.Fade)
                                ).invoke()
                                true
                            }
                            else -> {
                                false
                            }
                        }
                    return@setOnNavigationItemSelectedListener isHandled
                }
                return@setOnNavigationItemSelectedListener true
            }
    }

    /**
     * Each profile emission tags the Crashlytics user and rebuilds the bottom menu. Its listeners
     * and touch filter are neutralized while the saved selection is restored, so the restore does
     * not navigate, and then the real listeners are installed again.
     */
    private fun observeProfile(profileModel: ProfileModel) {
        this.profileDisposable =
            (profileModel as ProfileModelImpl).observeProfile()
                .observeOn(schedulers.mainThread())
                .subscribe { profile ->
                    Crashlytics.setUserIdentifier(profile.id)
                    Crashlytics.setUserEmail(profile.email)
                    val tag = main_activity_bottom_navigation.selectedItemId
                    main_activity_bottom_navigation.menu.clear()
                    main_activity_bottom_navigation.inflateMenu(R.menu.main_bottom_navigation)
                    main_activity_bottom_navigation.detachView(notificationView)
                    main_activity_bottom_navigation.touchFilter = { false }
                    main_activity_bottom_navigation.setOnNavigationItemReselectedListener {  }
                    main_activity_bottom_navigation.setOnNavigationItemSelectedListener { true }
                    main_activity_bottom_navigation.selectedItemId = tag
                    setupBottomNavigationListeners()
                    // The profile item shows the badge only while payPass is false. The parent
                    // check keeps the badge from being added a second time.
                    if (profile.payPass) {
                        main_activity_bottom_navigation.removeItemView(
                            R.id.main_bottom_navigation_profile, notificationView
                        )
                    } else {
                        if (notificationView.parent == null) {
                            main_activity_bottom_navigation.addItemView(
                                R.id.main_bottom_navigation_profile,
                                notificationView
                            )
                        }
                    }
                    main_activity_bottom_navigation.refresh()
                }
    }

    /**
     * Stores the current time in preferences. onCreate, onPause and setLoading(true) refresh it,
     * and isSessionExpired reads it.
     */
    private fun saveLastActivityTime() {
        (appPreferencesModel as AppPreferencesModelImpl).saveTime(Date())
    }

    private fun clearLastActivity() {
        (appPreferencesModel as AppPreferencesModelImpl).clearLastActivity()
    }

    /**
     * The early return needs isBottomNavigationShown and a match between the current visibility
     * and the request. For example, a request for visible on a VISIBLE bar returns early, while a
     * request for hidden on it hides both the bar and the divider.
     */
    fun setBottomNavigationVisible(visible: Boolean) {
        if (this.isBottomNavigationShown && this.main_activity_bottom_navigation.visibility == View.VISIBLE == visible) return
        this.main_activity_bottom_navigation.visibility = if (visible) View.VISIBLE else View.GONE
        this.main_activity_bottom_navigation_divider.visibility = if (visible) View.VISIBLE else View.GONE
        isBottomNavigationShown = true
    }

    /**
     * Subscriptions are released before the scope decision, so no callback runs against a scope
     * that is being closed.
     */
    override fun onDestroy() {
        this.authDisposable.dispose()
        this.profileDisposable.dispose()
        this.disposables.clear()

        // A normal finish closes the foreground scope here. During a setLoading restart, the next
        // instance's onCreate closes it instead.
        if (!this.isForegroundScopeClosing()) {
            toothpick.Toothpick.closeScope(foregroundScope.name)
        } else {
            Timber.d("not closing foreground scope in onDestroy, expecting new activity to close it")
        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // If an expiry is found, the back stack is reset to getStartRoute. An
        // IllegalStateException from the reset ends in restartApp, which kills the process.
        if (this.isSessionExpired()) {
            try {
                this.router.resetTo(getStartRoute()) { false }.invoke()
            } catch (e: IllegalStateException) {
                Timber.e("Restart after error")
                restartApp()
            }
        }

        val serverConfigModel = toothpick.Toothpick.openScopes("ROOT_APP_SCOPE")
            .getInstance(ServerConfigurationModel::class.java)

        // Registered here and unregistered in onPause, so debug broadcasts are handled only while
        // resumed. RECEIVER_NOT_EXPORTED limits them to broadcasts from this app; the overload
        // that takes it exists from API 26.
        val debugFilter = IntentFilter().apply { addAction("ru.ralvodex.switips.OPEN_DEBUG_INSTRUMENTS") }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(this.mainBroadcastReceiver, debugFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(this.mainBroadcastReceiver, debugFilter)
        }
    }

    /**
     * Milliseconds since the saved last activity must exceed the timeout strictly. Saved at t,
     * resumed at t+301000 gives 301000 > 300000, which is expired. A gap of exactly 300000 is not.
     */
    private fun isSessionExpired(): Boolean {
        val now = Date().time
        val lastActivity = (appPreferencesModel as AppPreferencesModelImpl).getLastActivity().time
        return now - lastActivity > SESSION_TIMEOUT_MILLIS
    }

    /**
     * Same order as the start route in onCreate: onboarding, then authorized sub-cases, then
     * login. Authentication is read live from the root scope here rather than from the
     * isAuthorized field.
     */
    private fun getStartRoute(): SwitipsRoute {
        return when {
            !(appPreferencesModel as AppPreferencesModelImpl).isNewOnboardingShowed() -> SwitipsRoute.OnboardingScreen
            !(appPreferencesModel as AppPreferencesModelImpl).isOnboardingShowed() -> SwitipsRoute.OnboardingScreen
            (toothpick.Toothpick.openScopes("ROOT_APP_SCOPE")
                .getInstance(AuthenticationModel::class.java) as AuthenticationModelImpl).isAuthenticated() ->
                when {
                    (appPreferencesModel as AppPreferencesModelImpl).isSetupPinShowed().not()
                            && pinCodeStoreState == PinCodeStoreState.NotInitialized
                            && (appPreferencesModel as AppPreferencesModelImpl).isDemo().not() -> SwitipsRoute.PinSetupSuggestionScreen
                    // This differs from onCreate: here the PIN screen depends on an expired
                    // session, not on a restart. onResume only calls this after an expiry, so
                    // there the condition reduces to the PIN being in use. pinCodeStoreState
                    // keeps the value read in onCreate.
                    pinCodeStoreState == PinCodeStoreState.InUse
                            && isSessionExpired() -> SwitipsRoute.PinEnterScreen(
                        pinViewState = PinViewState.Enter,
                        autoOpenFingerprint = true
                    )
                    (appPreferencesModel as AppPreferencesModelImpl).isSetupPayPassShowed().not() -> SwitipsRoute.PaypassSetupSuggestionScreen
                    else -> SwitipsRoute.defaultRoute()
                }
            else -> SwitipsRoute.LoginScreen()
        }
    }

    /**
     * Closes the authorized scope first, so screens under the new root cannot resolve authorized
     * dependencies, then roots the router at LoginScreen in the foreground scope with a fade.
     */
    private fun switchToUnauthorizedMode(router: Router<SwitipsRoute, in RouteContext>) {
        toothpick.Toothpick.closeScope("AUTHORIZED_APP_SCOPE")
        val startRoute = SwitipsRoute.LoginScreen()
        val routeContext = RouteContext("FOREGROUND_APP_SCOPE", RouterTransitionType.Fade)


        val router = router as ConductorAppRouter<SwitipsRoute>
        router.setRoot(startRoute, routeContext, { false }).invoke()
    }
    /**
     * slidingWindow yields pairs of the previous and current value, and only changes act. (false,
     * true) passes false to isUserLogin and updates the country flag, and (true, false) switches
     * to the login root. Equal pairs do nothing.
     */
    private fun observeAuthentication(authModel: AuthenticationModel, router: ConductorAppRouter<SwitipsRoute>) {
        this.authDisposable =
            (authModel as AuthenticationModelImpl)
                .isAuthenticatedLive
                .slidingWindow()
                .observeOn(schedulers.mainThread())
                .subscribe { (wasAuthenticated, isAuthenticated) ->
                    when {!wasAuthenticated && isAuthenticated -> {

                        var application = getApplication() as SwitipsApplication
                        application.extension.isUserLogin(false);

                        this.updateCountryFlag()
                    }
                        wasAuthenticated && !isAuthenticated -> {
                            this.switchToUnauthorizedMode(router)
                        }
                    }
                }
    }

    /**
     * Roots the router at the default route with a fade. The context comes from
     * createRouteContext, which opens the authorized scope.
     */
    private fun switchToAuthorizedMode(router: Router<SwitipsRoute, in RouteContext>) {
        val routeContext = createRouteContext(transitionType = RouterTransitionType.Fade)
        val startRoute = SwitipsRoute.defaultRoute()
        (router as ConductorAppRouter<SwitipsRoute>)
            .setRoot(startRoute, routeContext) { false }
            .invoke()
    }

    /**
     * Opens the authorized scope as a child of the foreground scope, creating it if needed, and
     * returns its name for routed screens. Every call also forces a merchant update when the
     * cashback manager exists.
     */
    private fun createRouteContext(transitionType: RouterTransitionType): RouteContext {
        val authorizedScope = toothpick.Toothpick.openScopes("FOREGROUND_APP_SCOPE", "AUTHORIZED_APP_SCOPE")

        var application = getApplication() as SwitipsApplication
        application.cashbackLoader.cashbackManager?.forceUpdateMerchants();

        return RouteContext(
            scopeName = authorizedScope.name as String,
            transitionType = transitionType
        )
    }

    /**
     * Forwards focus changes to the top controller only when it implements
     * OnWindowFocusChangeListener. An empty back stack is skipped.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val backStack = (this.router as ConductorAppRouter<SwitipsRoute>).getRouterBackStack()
        if (backStack.isNotEmpty()) {
            val activeController = backStack.last().controller()
            if (activeController is OnWindowFocusChangeListener) {
                activeController.onWindowFocusChanged(hasFocus)
            }
        }
    }

    /**
     * Records each applied theme, so getLayoutResId reports the theme that is actually in use.
     */
    override fun setTheme(resid: Int) {
        super.setTheme(resid)
        themeResId = resid
    }

    /**
     * Sets isRestarting before finish, so onDestroy leaves the foreground scope for the new
     * instance. With restart true it keeps a fresh activity time and adds RESTART_PURPOSE, so the
     * new instance skips PIN entry and is not seen as expired. With false it clears the last
     * activity and starts without the extra.
     */
    override fun setLoading(restart: Boolean) {
        Timber.d("restart $restart")
        isRestarting = true
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        if (restart) {
            saveLastActivityTime()
            startActivity(Intent(this, Class.forName("ru.ralvodex.switips.MainActivity")).putExtra(RESTART_PURPOSE, "themeChange"))
        } else {
            clearLastActivity()
            startActivity(Intent(this, Class.forName("ru.ralvodex.switips.MainActivity")))
        }
    }

    /**
     * Keeps the bottom navigation in step with the router. Both start callbacks set visibility and
     * the selected tab, and both completion callbacks clear isPopping.
     */
    private inner class MainRouteObserver : RouteObserver {

        val tag: String = "MainRouteObserver"

        /**
         * True from the start of a push or pop until its completion. The bottom navigation reads
         * it through its touch filter.
         */
        var isPopping: Boolean = false

        override fun onPushStarted(routePath: String, scopeName: String) {
            Crashlytics.log(Log.DEBUG, tag, "push started $routePath")
            isPopping = true
            isBottomNavigationRoute(routePath).let(::setBottomNavigationVisible)
            selectBottomNavigationItem(routePath)
        }

        /** Marks the tab of the screen [routePath] shows, pushed or returned to. */
        private fun selectBottomNavigationItem(routePath: String) {
            // Paths outside the five tab screens map to -1 and leave the selection as it is.
            val bottomNavigationItemId =
                when (routePath) {
                    SwitipsRoute.MainScreen().path -> R.id.main_bottom_navigation_main
                    SwitipsRoute.ShopsByCategoryScreen.path -> R.id.main_bottom_navigation_map
                    SwitipsRoute.StartShopsScreen.path -> R.id.main_bottom_navigation_shops
                    SwitipsRoute.ProfileScreen.path -> R.id.main_bottom_navigation_profile
                    SwitipsRoute.PromotionsScreen.path -> R.id.main_bottom_navigation_actions
                    else -> -1
                }
            if (bottomNavigationItemId != -1) {
                // Set to false before selecting, so the selection listener skips navigating for a
                // change that the router made.
                main_activity_bottom_navigation.tag = false
                main_activity_bottom_navigation.selectedItemId = bottomNavigationItemId
            }
        }

        override fun onPopStarted(routePath: String, scopeName: String) {
            Crashlytics.log(Log.DEBUG, tag, "pop started $routePath")
            isPopping = true
            isBottomNavigationRoute(routePath).let(::setBottomNavigationVisible)
            selectBottomNavigationItem(routePath)
        }

        override fun onPushCompleted(routePath: String, scopeName: String) {
            Crashlytics.log(Log.DEBUG, tag, "push completed $routePath")
            isPopping = false
        }

        override fun onPopCompleted(routePath: String, scopeName: String) {
            Crashlytics.log(Log.DEBUG, tag, "pop completed $routePath")
            isPopping = false
        }

    }

    /**
     * Listens only while resumed. The debug action pushes DebugInstrumentsScreen onto the current
     * router.
     */
    private inner class MainBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ru.ralvodex.switips.OPEN_DEBUG_INSTRUMENTS" -> {
                    this@MainActivity.router.push(SwitipsRoute.DebugInstrumentsScreen).invoke()
                }
            }
        }
    }
}
