/*
 * Drives a Conductor view pager from a fixed list of pages. The page count is the list size, each
 * position's router gets that page's controller as its root, and each title is read from the
 * page's string resource.
 */
package ru.ralvodex.switips.ui.shops

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.support.RouterPagerAdapter
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.util.AndroidResourceReader

class PagerAdapter(
    controller: Controller,
    private val resourceReader: ResourceReader,
    private val pages: List<Page>
) :
    RouterPagerAdapter(controller) {

    /**
     * The page's controller is set only when the router has no root yet; otherwise the router is left
     * unchanged.
     */
    override fun configureRouter(router: Router, position: Int) {
        if (!router.hasRootController()) {
            val controller = pages[position].controller
            router.setRoot(RouterTransaction.with(controller))
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Requires the reader to be an AndroidResourceReader; any other ResourceReader makes this
        // cast throw ClassCastException.
        return (resourceReader as AndroidResourceReader).getString(pages[position].titleResId)
    }

    override fun getCount(): Int {
        // Pager positions run from zero to below this count and index pages directly.
        return pages.size
    }
}
