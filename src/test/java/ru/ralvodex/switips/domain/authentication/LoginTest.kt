package ru.ralvodex.switips.domain.authentication

import android.app.Application
import android.content.Context
import android.os.Looper
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.stubserver.Main
import ru.ralvodex.switips.data.DataSourcesModule
import ru.ralvodex.switips.domain.authentication.di.DomainAuthenticationModule
import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials
import ru.ralvodex.switips.domain.preferences.di.DomainAppPreferencesModule
import ru.ralvodex.switips.domain.profile.di.DomainProfileModule
import ru.ralvodex.switips.domain.serverconfig.ServerConfigurationModel
import ru.ralvodex.switips.domain.serverconfig.di.DomainServerConfigModule
import ru.ralvodex.switips.repository.geo.di.RepositoriesGeoBindings
import ru.ralvodex.switips.util.AndroidResourceReader
import ru.ralvodex.switips.util.DefaultAppSchedulers
import toothpick.Toothpick
import toothpick.config.Module

/** Login, demo login and the password-restore code against the stand-in server, wired as the app's root scope is. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginTest {
    private val server = Main.start(0).also { System.setProperty("switips.server", it.url()) }
    private val app = RuntimeEnvironment.getApplication()
    private val scope = Toothpick.openScope("login-test").apply {
        installModules(object : Module() {
            init {
                bind(Application::class.java).withName(ApplicationContext::class.java).toInstance(app)
                bind(Context::class.java).withName(ApplicationContext::class.java).toInstance(app)
                bind(Context::class.java).toInstance(app)
                bind(AppSchedulers::class.java).toInstance(DefaultAppSchedulers)
                bind(ResourceReader::class.java).toInstance(AndroidResourceReader(app))
            }
        }, DataSourcesModule(), RepositoriesGeoBindings(), DomainAppPreferencesModule(), DomainServerConfigModule(), DomainAuthenticationModule(), DomainProfileModule())
        getInstance(ServerConfigurationModel::class.java).seedServerConfigs()
    }
    private val model = scope.getInstance(AuthenticationModel::class.java)

    @After fun tearDown() {
        Toothpick.closeScope("login-test")
        server.stop()
        System.clearProperty("switips.server")
    }

    /** The first finished state after [action] has started a request. */
    private fun <T> TestObserver<LceStateGeneric<T, Throwable>>.after(action: () -> Unit): LceStateGeneric<T, Throwable> {
        val from = values().size
        action()
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            values().drop(from).firstOrNull { !it.isLoading }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no result: " + values())
    }

    @Test fun aWrongPasswordFailsAndTheRightOneAuthenticates() {
        val states = model.authenticationState.test()
        assertTrue(states.after { model.login(LoginCredentials("alice", "wrong", "robolectric"), "captcha") }.isError)
        assertFalse(model.isAuthenticated())
        assertTrue(states.after { model.login(LoginCredentials("alice", "alice123", "robolectric"), "captcha") }.isSuccess)
        assertTrue(model.isAuthenticated())
    }

    @Test fun demoLoginAuthenticatesWithoutCredentials() {
        val states = model.authenticationState.test()
        assertTrue(states.after { (model as AuthenticationModelImpl).schedule(AuthenticationModelImpl.Request.DemoLogin()) }.isSuccess)
        assertTrue(model.isAuthenticated())
    }

    @Test fun restoringAPasswordSendsTheCodeToAKnownUserOnlyAndConfirmsItBeforeTheNewPassword() {
        val sent = model.sendCodeState.test()
        assertTrue(sent.after { model.sendPasswordRecoverCode("nobody-here") }.isError)
        assertTrue(model.confirmRecoverState.test().after { model.confirmPasswordRecover("0000") }.isError)
        assertEquals("alice", sent.after { model.sendPasswordRecoverCode("alice") }.content)
        val confirmed = model.confirmRecoverState.test()
        assertTrue(confirmed.after { model.confirmPasswordRecover("0000") }.isError)
        assertTrue(confirmed.after { model.confirmPasswordRecover(server.lastSentCode()) }.isSuccess)
        assertTrue(model.setNewPasswordState.test().after { model.setNewPassword("newpass1") }.isSuccess)
    }
}
