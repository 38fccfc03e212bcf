package ru.ralvodex.switips.ui.promocode

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import org.junit.After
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

/** The profile's promocode list presenter: a code of an unknown type (the app walk is ProfilePromocodesTest). */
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

    @Test fun aCodeOfAnUnknownTypeShowsAnError() {
        h.login()
        v.attachTo(presenter)
        val page = v.awaitState { it.nextPage != null }.nextPage!!
        v.emit("observeOpenAction", page[2])
        v.awaitState { it.error != null }
    }
}
