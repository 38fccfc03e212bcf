package ru.ralvodex.switips.ui.profile.settings

import android.app.Application
import authentication.NextScreenAfterAuth
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.ui.profile.settings.SettingsScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.util.AndroidResourceReader
import toothpick.Toothpick

/** The settings pay-pass row: an existing pay-pass opens restore, else the PIN is checked first when one is set, else the password check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTest {
    private val routes = mutableListOf<Any?>()
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
        routes += args.orEmpty().firstOrNull()
        if (m.returnType == Function0::class.java) ({ }) else null
    } as T
    private val schedulers = object : AppSchedulers {
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun mainThread() = Schedulers.trampoline()
    }
    private val presenter = SettingsPresenter(recorder(), recorder(), recorder(), AndroidResourceReader(RuntimeEnvironment.getApplication()),
        recorder(), recorder(), recorder(), Toothpick.openScope("settings-test"), schedulers)

    private fun payPassRowOpens(state: ViewState): Any? {
        routes.clear()
        presenter.createEffect(state, state, OpenPayPassStarted())
        return routes.single()
    }

    @Test fun thePayPassRowOpensRestoreOrThePinCheckOrThePasswordCheck() {
        assertEquals(SwitipsRoute.PaypassRestoreScreen, payPassRowOpens(ViewState(payPassSet = true, isPinCodeUse = true)))
        assertEquals(SwitipsRoute.PinVerifyScreen(true, NextScreenAfterAuth.PayPassSetupScreen), payPassRowOpens(ViewState(payPassSet = false, isPinCodeUse = true)))
        assertEquals(SwitipsRoute.PayPassScreen, payPassRowOpens(ViewState(payPassSet = null, isPinCodeUse = false)))
    }
}
