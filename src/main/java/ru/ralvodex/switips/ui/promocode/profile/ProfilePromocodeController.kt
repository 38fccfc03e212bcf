/*
 * Shows two promocode lists, active and not active, in a tabbed view pager and turns page changes
 * into presenter intents. On view creation it builds both list controllers in the screen scope,
 * passes them to PagerAdapter as pages, links the tabs and installs a page listener. The listener
 * pushes true for the first tab and false for the second into a shared relay, and the two intent
 * streams split that relay. The listener also moves the selection callbacks between pages. Toolbar
 * navigation clicks serve as the back-press intent.
 */
package ru.ralvodex.switips.ui.promocode.profile

import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.support.RouterPagerAdapter
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.promocode_profile_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.promocode.R
import ru.ralvodex.switips.ui.promocode.profile.promocodelist.ActivePromocodeListScreenKey
import ru.ralvodex.switips.ui.promocode.profile.promocodelist.NotActivePromocodeListScreenKey
import ru.ralvodex.switips.ui.promocode.profile.promocodelist.PromocodeListController

class ProfilePromocodeController :
    ScopedMviController<ProfilePromocodeScreen.ViewState, ProfilePromocodeScreen.View, ProfilePromocodePresenter>(),
    ProfilePromocodeScreen.View {

  /**
   * Carries the selected tab as a flag: true for index 0 and false for index 1. Any other index
   * pushes nothing.
   */
  private val pageRelay = PublishRelay.create<Boolean>()

  override fun createScopedConfig(): Config = object: Config {
    override val layoutRes = R.layout.promocode_profile_controller
    override val presenterClass = ProfilePromocodePresenter::class.java
    override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
    override val shouldRetainViewState = true
  }

  override fun onViewCreated(rootView: android.view.View) {

    val active = ActivePromocodeListScreenKey().newController(screenScope.name) as PromocodeListController
    val notActive = NotActivePromocodeListScreenKey().newController(screenScope.name) as PromocodeListController
    val viewPager = promocode_profile_viewpager

    val resourceReader = screenScope.getInstance(ResourceReader::class.java)
    viewPager.adapter = PagerAdapter(
        controller = this,
        resourceReader = resourceReader,
        pages = listOf(
            active,
            notActive
        )
    )

    promocode_profile_tabs.setupWithViewPager(viewPager)

    val adapter = viewPager.adapter as RouterPagerAdapter
    // Picks the listener's starting page from the pager's current item: index 0 gives the active
    // list, and any other index gives the not-active one.
    val currentPage = if (viewPager.currentItem == 0) active else notActive
    viewPager.addOnPageChangeListener(OnPageChangeListener(adapter, currentPage))
  }

  override fun createPresenter(): ProfilePromocodePresenter {
    return screenScope.getInstance(ProfilePromocodePresenter::class.java)
  }

  override fun render(viewState: ProfilePromocodeScreen.ViewState) {
    // Nothing to render
  }

  override fun backPressIntent(): Observable<Unit> = promocode_profile_toolbar.navigationClicks()

  /**
   * Only true values, which come from selecting index 0, pass through; each is mapped to Unit.
   */
  override fun openActivePromocodePageIntent(): Observable<Unit> = pageRelay
      .filter { it }
      .map {}
      .distinctUntilChanged()

  override fun openNotActivePromocodePageIntent(): Observable<Unit> = pageRelay
      .filter { !it }
      .map {}
      .distinctUntilChanged()

  private inner class OnPageChangeListener(
      private val adapter: RouterPagerAdapter,
      private var currentPage: Page?
  ) : ViewPager.OnPageChangeListener {

    override fun onPageSelected(index: Int) {
      if (index == 0) {
        pageRelay.accept(true)
      } else if (index == 1) {
        pageRelay.accept(false)
      }
      // The previous page is told first, so its deselection always comes before the new page's
      // selection.
      currentPage?.onDeselected()

      // The new page is the root controller of the selected router's backstack. An empty backstack
      // or a root that is not a Page yields null, which skips onSelected.
      currentPage = adapter.getRouter(index)
          ?.backstack
          ?.takeIf { it.size > 0 }
          ?.get(0)
          ?.controller()
          .let { it as? Page }
      currentPage?.onSelected()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
  }
}
