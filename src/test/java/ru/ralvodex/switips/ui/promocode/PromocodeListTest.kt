package ru.ralvodex.switips.ui.promocode

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralvodex.switips.domain.promocode.di.DomainPromocodeModule
import ru.ralvodex.switips.ui.ScreenHarness
import ru.ralvodex.switips.ui.ViewDouble
import ru.ralvodex.switips.ui.core.util.WebManagerModule
import ru.ralvodex.switips.ui.promocode.profile.promocodelist.PromocodeListController
import ru.ralvodex.switips.ui.promocode.profile.promocodelist.PromocodeListPresenter
import ru.ralvodex.switips.ui.promocode.profile.promocodelist.PromocodeListScreen

/** The profile's promocode list: a page from the stand-in server, a text code opened and copied, a code of an unknown type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromocodeListTest {
    private val h = ScreenHarness("promocodes-test")
    private val presenter = h.presenter(PromocodeListPresenter::class.java, DomainPromocodeModule(), WebManagerModule(h.app)) {
        bind(ClipboardManager::class.java).toProviderInstance { h.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }
        bind(PromocodeListController.TypePromocodes::class.java).toInstance(object : PromocodeListController.TypePromocodes {
            override fun isCopyEnabled() = true
        })
    }
    private val v = ViewDouble<PromocodeListScreen.View, PromocodeListScreen.ViewState>(PromocodeListScreen.View::class.java)

    @After fun tearDown() = h.close()

    @Test fun theListShowsCampaignsWithCodesAndATextCodeIsShownThenCopied() {
        h.login()
        v.attachTo(presenter)
        val page = v.awaitState { it.nextPage != null }.nextPage!!
        assertEquals(listOf("SPRING20", "CASEFREE", "SUMMER5"), page.map { it.promocode })
        v.emit("observeOpenAction", page[0])
        assertEquals("SPRING20", v.awaitState { it.textPromocode != null }.textPromocode)
        v.emit("observeCopyTextPromocode", Unit)
        assertNull(v.states.last().textPromocode)
        val clipboard = h.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("SPRING20", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test fun aCodeOfAnUnknownTypeShowsAnError() {
        h.login()
        v.attachTo(presenter)
        val page = v.awaitState { it.nextPage != null }.nextPage!!
        v.emit("observeOpenAction", page[2])
        v.awaitState { it.error != null }
    }
}
