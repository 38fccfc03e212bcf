/*
 * Builds AuthenticationModelImpl on repositories that reject every call, with Immediately so
 * states are posted before each call returns. An error state can then only come from the model's
 * own check of the step order.
 */
package ru.ralvodex.switips.domain.authentication

import android.app.Application
import java.lang.reflect.Proxy
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralvodex.switips.Immediately
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.authentication.CityInFilterRepository

/** Restoring a password goes send code, confirm it, set the new one: a later step without the earlier fails and asks nothing of the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestorePasswordTest {
    /**
     * Each method of the proxy throws AssertionError; had the model reached a repository, that
     * error would show in the state and the IllegalStateException checks below would fail.
     */
    private inline fun <reified T> untouchable(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        throw AssertionError("no server call expected: " + m.name)
    } as T

    @Test fun confirmingOrSettingAPasswordBeforeACodeWasSentIsAnError() {
        val model = AuthenticationModelImpl(untouchable<AuthenticationRepository>(), untouchable<CityInFilterRepository>(), Immediately)
        val confirmed = model.confirmRecoverState.test()
        val set = model.setNewPasswordState.test()
        model.confirmPasswordRecover("1234")
        model.setNewPassword("newpass1")
        // IllegalStateException, not the proxy's AssertionError, shows the model refused the step
        // itself.
        assertTrue(confirmed.values().last().error is IllegalStateException)
        assertTrue(set.values().last().error is IllegalStateException)
    }
}
