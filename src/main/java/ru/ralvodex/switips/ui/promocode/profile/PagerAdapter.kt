/*
 * Feeds a fixed list of pages into a Conductor pager, with one child router per position. Titles
 * come from each page's string resource, and the count equals the list size.
 */
package ru.ralvodex.switips.ui.promocode.profile

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.support.RouterPagerAdapter
import ru.ralvodex.base.domain.core.util.resources.ResourceReader

class PagerAdapter(
  controller: Controller,
  private val resourceReader: ResourceReader,
  private val pages: List<Page>
) : RouterPagerAdapter(controller) {

  override fun configureRouter(router: Router, position: Int) {
    // The guard keeps an existing root, so configuring an already populated router again does not
    // stack a second controller.
    if (!router.hasRootController()) {
      val page = pages[position]
      val controller = page.createController()
      router.setRoot(RouterTransaction.with(controller))
    }
  }

  override fun getPageTitle(position: Int): CharSequence? {
    return resourceReader.getString(pages[position].titleResId)
  }

  override fun getCount(): Int {
    return pages.size
  }
}
