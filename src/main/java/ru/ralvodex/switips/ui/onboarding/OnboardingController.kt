/*
 * Shows onboarding as a ViewPager of reminder page controllers, six or seven depending on a system
 * property, each hosted in its own router by a RouterPagerAdapter. A nested page listener calls
 * onPageHidden on the previous page and onPageShown on the new one, and toggles the start button,
 * close button and indicator. Views come from a per-controller cache, and the root view is also
 * kept in a companion field that the listener reads.
 */
package ru.ralvodex.switips.ui.onboarding

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.View
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.support.RouterPagerAdapter
import ru.ralvodex.base.ui.mvi.core.ScopedController
import ru.ralvodex.switips.R
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.ui.core.views.ViewPagerIndicator
import ru.ralvodex.switips.ui.onboarding.reminder.ReminderFifthController
import ru.ralvodex.switips.ui.onboarding.reminder.ReminderFirstController
import ru.ralvodex.switips.ui.onboarding.reminder.ReminderForthController
import ru.ralvodex.switips.ui.onboarding.reminder.ReminderSecondController
import ru.ralvodex.switips.ui.onboarding.reminder.ReminderSeventhController
import ru.ralvodex.switips.ui.onboarding.reminder.ReminderSixController
import ru.ralvodex.switips.ui.onboarding.reminder.ReminderThirdController
import toothpick.config.Module

class OnboardingController : ScopedController() {

    /**
     * Maps view ids to looked-up views; it is created on first lookup and emptied in
     * clearViewState so views from a destroyed layout are not returned.
     */
    private var viewCache: SparseArray<View>? = null

    override val layoutRes: Int
        get() = R.layout.onboarding_controller
    override val modules: List<Module>
        get() = emptyList()

    companion object {
        // Holds the root view of the most recently created onboarding layout; OnPageChangeListener
        // is a nested class with no reference to the controller, so it reaches the buttons and
        // indicator only through this.
        private var currentRootView: View? = null

        fun getRootView(): View? {
            return currentRootView
        }
    }

    override fun onViewCreated(rootView: View) {
        val listpages: List<Controller>
        // Reads the ro.miui.ui.version.name system property through the hidden SystemProperties
        // class by reflection; a value containing "V11" selects the seven-page list, and anything
        // else selects the six-page list.
        @SuppressLint("PrivateApi") val c = Class.forName("android.os.SystemProperties")
        val get = c.getMethod("get", String::class.java)
        val prop: Any? = get.invoke(c, "ro.miui.ui.version.name")
        // MIUI 11 gets one more reminder page
        if (prop != null && prop.toString().contains("V11")) {
            listpages = if ((screenScope.getInstance(AppPreferencesModel::class.java, null) as AppPreferencesModelImpl).isOnboardingShowed())
                listOf(
                    ReminderFirstController(),
                    ReminderSecondController(),
                    ReminderThirdController(),
                    ReminderForthController(),
                    ReminderFifthController(),
                    ReminderSixController(),
                    ReminderSeventhController()
                )
            else
                listOf(
                    ReminderFirstController(),
                    ReminderSecondController(),
                    ReminderThirdController(),
                    ReminderForthController(),
                    ReminderFifthController(),
                    ReminderSixController(),
                    ReminderSeventhController()
                )
        } else {
            listpages = if ((screenScope.getInstance(AppPreferencesModel::class.java, null) as AppPreferencesModelImpl).isOnboardingShowed()) {
                listOf(
                    ReminderFirstController(),
                    ReminderSecondController(),
                    ReminderThirdController(),
                    ReminderForthController(),
                    ReminderFifthController(),
                    ReminderSixController()
                )
            } else {
                listOf(
                    ReminderFirstController(),
                    ReminderSecondController(),
                    ReminderThirdController(),
                    ReminderForthController(),
                    ReminderFifthController(),
                    ReminderSixController()
                )
            }
        }
        (findCachedView(R.id.onboarding_pager) as ViewPager).adapter = object : RouterPagerAdapter(this) {
            // Called for each page the pager instantiates; a router that already has a root keeps
            // it, otherwise the controller at that position becomes its root, so each controller
            // in listpages is set as a root at most once per router.
            override fun configureRouter(router: Router, position: Int) {
                if (!router.hasRootController()) {
                    val newPage = listpages[position]
                    router.setRoot(RouterTransaction.with(newPage))
                }
            }

            override fun getCount(): Int {
                return listpages.size
            }
        }
        (findCachedView(R.id.onboarding_pager) as ViewPager).addOnPageChangeListener(
            OnPageChangeListener(
                (findCachedView(R.id.onboarding_pager) as ViewPager).adapter as RouterPagerAdapter,
                listpages[0] as OnboardingPage
            )
        )

        // Deferred until after the pager's first layout, when the adapter has created the router
        // for position 0; the first page gets onPageShown here because ViewPager does not call
        // onPageSelected for the initial page.
        rootView.post {
            val adapter = (findCachedView(R.id.onboarding_pager) as ViewPager).adapter as RouterPagerAdapter
            val page = adapter.getRouter(0)?.backstack?.get(0)?.controller()
            if (page is OnboardingPage)
                page.onPageShown()
        }

        (findCachedView(R.id.onboarding_pager_indicator) as ViewPagerIndicator).setupWith(findCachedView(R.id.onboarding_pager) as ViewPager)


        val button = findCachedView(R.id.onboarding_start) as Button
        button.setOnClickListener(ButtonClickListener(0, this))

        val closeButton = findCachedView(R.id.close) as Button
        closeButton.setOnClickListener(ButtonClickListener(1, this))

        currentRootView = rootView
    }

    /**
     * Drops cached views so later lookups search the new container; the shared root view is
     * cleared only if it still belongs to this controller's view, so the root of a newer instance
     * is kept.
     */
    override fun clearViewState() {
        viewCache?.clear()
        if (currentRootView === view) {
            currentRootView = null
        }
    }

    /**
     * Returns the cached view for id, or searches containerView and caches the result; returns
     * null without caching when there is no container view. An id that is not found is stored as
     * null, so it is searched again on every call.
     */
    fun findCachedView(id: Int): View? {
        if(viewCache == null) {
            viewCache = SparseArray()
        }
        var cachedView = viewCache!![id]
        if (cachedView == null) {
            val container = containerView ?: return null
            cachedView = container.findViewById<View>(id)
            viewCache!!.put(id, cachedView)
        }
        return cachedView
    }

    /**
     * Starts with the first page as current so its onPageHidden runs on the first page change;
     * adapter gives access to the router of each position.
     */
    class OnPageChangeListener(
        private val adapter: RouterPagerAdapter,
        private var page: OnboardingPage?
    ) : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {}

        /**
         * ViewPager reports the left-hand page being scrolled, so position stays below the target
         * until the swipe settles; with six pages, positions 0 to 4 hide start and show close,
         * while position 5 shows start and the indicator and makes close invisible.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            when (position) {
                in 0 until adapter.count - 1 -> {
                    getRootView()?.findViewById<View>(R.id.onboarding_start)?.visibility = View.GONE
                    getRootView()?.findViewById<View>(R.id.close)?.visibility = View.VISIBLE
                }
                7 -> {
                    getRootView()?.findViewById<View>(R.id.onboarding_start)?.visibility = View.VISIBLE
                    getRootView()?.findViewById<View>(R.id.onboarding_pager_indicator)?.visibility = View.VISIBLE
                    getRootView()?.findViewById<View>(R.id.close)?.visibility = View.INVISIBLE
                }
                else -> {
                    getRootView()?.findViewById<View>(R.id.onboarding_start)?.visibility = View.VISIBLE
                    getRootView()?.findViewById<View>(R.id.onboarding_pager_indicator)?.visibility = View.VISIBLE
                    getRootView()?.findViewById<View>(R.id.close)?.visibility = View.INVISIBLE
                }
            }
            getRootView()?.invalidate()
        }

        override fun onPageSelected(position: Int) {
            page?.onPageHidden()

            val router = adapter.getRouter(position)

            // If that router is missing or empty, or its root is not an OnboardingPage, page
            // becomes null and the next change skips onPageHidden.
            page = if ((router?.backstack?.size ?: 0) > 0) {
                val page = router?.backstack?.get(0)?.controller()

                if (page is OnboardingPage) {
                    page.onPageShown()

                    page
                } else null
            } else null
        }
    }
}
