/*
 * Feeds a fixed list of Page objects to a Conductor pager. Each position gets its own child router
 * rooted at that page's controller, and each tab is titled from the page's string resource.
 */
package ru.ralvodex.switips.ui.payments.balance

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

    override fun configureRouter(router: Router, position: Int) {
        // Only an empty router gets the page's controller, so a router that already has a stack
        // keeps it.
        if (!router.hasRootController()) {
            val page = pages[position]
            router.setRoot(RouterTransaction.with(page.getController()))
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        val page = pages[position]
        // The injected reader must be an AndroidResourceReader for this cast to succeed.
        return (resourceReader as AndroidResourceReader).getString(page.getTitleRes())
    }

    override fun getCount(): Int = pages.size
}
