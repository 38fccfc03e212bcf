package ru.ralvodex.switips.domain.profile

import android.app.Application
import android.content.Context
import android.os.Looper
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.di.DomainAuthenticationModule
import ru.ralvodex.switips.domain.changepass.PasswordModel
import ru.ralvodex.switips.domain.changepass.di.DomainPasswordModule
import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials
import ru.ralvodex.switips.domain.entities.authentication.SignUpCredentials
import ru.ralvodex.switips.domain.entities.paypass.SetupPaypass
import ru.ralvodex.switips.domain.entities.profile.Language
import ru.ralvodex.switips.domain.notifications.di.DomainNotificationsModule
import ru.ralvodex.switips.domain.paypass.PaypassModel
import ru.ralvodex.switips.domain.paypass.di.DomainPaypassModule
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.di.DomainAppPreferencesModule
import ru.ralvodex.switips.domain.profile.di.DomainProfileModule
import ru.ralvodex.switips.domain.serverconfig.ServerConfigurationModel
import ru.ralvodex.switips.domain.serverconfig.di.DomainServerConfigModule
import ru.ralvodex.switips.repository.geo.di.RepositoriesGeoBindings
import ru.ralvodex.switips.util.AndroidResourceReader
import ru.ralvodex.switips.util.DefaultAppSchedulers
import toothpick.Toothpick
import toothpick.config.Module

/** The account jobs after sign-in, through the app's models against the stand-in server: sign-up, profile, phone, logout, password, pay-pass, language. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountTest {
    private val server = Main.start(0).also { System.setProperty("switips.server", it.url()) }
    private val app = RuntimeEnvironment.getApplication()
    private val scope = Toothpick.openScope("account-test").apply {
        installModules(object : Module() {
            init {
                bind(Application::class.java).withName(ApplicationContext::class.java).toInstance(app)
                bind(Context::class.java).withName(ApplicationContext::class.java).toInstance(app)
                bind(Context::class.java).toInstance(app)
                bind(AppSchedulers::class.java).toInstance(DefaultAppSchedulers)
                bind(ResourceReader::class.java).toInstance(AndroidResourceReader(app))
            }
        }, DataSourcesModule(), RepositoriesGeoBindings(), DomainAppPreferencesModule(), DomainServerConfigModule(),
            DomainAuthenticationModule(), DomainProfileModule(), DomainNotificationsModule(), DomainPasswordModule(), DomainPaypassModule())
        getInstance(ServerConfigurationModel::class.java).seedServerConfigs()
    }
    private val auth = scope.getInstance(AuthenticationModel::class.java)
    private val profile = scope.getInstance(ProfileModel::class.java)

    @After fun tearDown() {
        Toothpick.closeScope("account-test")
        server.stop()
        System.clearProperty("switips.server")
    }

    /** The first finished state of [states] after [action] has started a request. */
    private fun <T> Observable<LceStateGeneric<T, Throwable>>.after(action: () -> Unit): LceStateGeneric<T, Throwable> {
        val seen = test()
        val from = seen.values().size
        action()
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            seen.values().drop(from).firstOrNull { !it.isLoading }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no result: " + seen.values())
    }

    private fun login(login: String, password: String) =
        auth.authenticationState.after { auth.login(LoginCredentials(login, password, "robolectric"), "captcha") }

    private fun stored() = profile.getProfileOnce().blockingFirst()

    @Test fun signingUpLogsTheNewUserInAndATakenLoginIsRefused() {
        val carol = SignUpCredentials("carol", "carol@example.com", "carol123", null, true)
        assertTrue(auth.signUpState.after { auth.signUp(carol, "captcha") }.isSuccess)
        assertTrue(auth.isAuthenticated())
        assertEquals("carol", stored().login)
        assertTrue(auth.signUpState.after { auth.signUp(carol.copy(email = "other@example.com"), "captcha") }.isError)
    }

    @Test fun theProfileComesFromTheServerAndANameChangeIsStoredBackButAnUnknownCountryIsRefused() {
        assertTrue(login("alice", "alice123").isSuccess)
        assertEquals("Alice", stored().firstName)
        assertTrue(profile.contentState().after { profile.updateNameSurname("Alicia", "Stone") }.isSuccess)
        assertEquals("Alicia" to "Stone", stored().let { it.firstName to it.lastName })
        assertTrue(profile.updateCountryState().after { profile.updateCountry("999") }.isError)
        assertEquals("1", stored().country?.id)
    }

    @Test fun aNewPhoneIsConfirmedOnlyByTheCodeSentToIt() {
        assertTrue(login("bob", "bob12345").isSuccess)
        assertTrue(profile.updatePhoneNumberState().after { profile.updatePhoneNumber("+77000000022") }.isSuccess)
        assertEquals("+77000000022", stored().unconfirmedPhone)
        val confirm = (profile as ProfileModelImpl).updatePhoneNumberSendCodeState()
        assertTrue(confirm.after { profile.updatePhoneNumberSendCode("x" + server.lastSentCode()) }.isError)
        assertTrue(confirm.after { profile.updatePhoneNumberSendCode(server.lastSentCode()) }.isSuccess)
        assertEquals("+77000000022", stored().confirmedPhone)
    }

    @Test fun loggingOutEndsTheSession() {
        assertTrue(login("bob", "bob12345").isSuccess)
        assertTrue(auth.logoutState.after { auth.logout() }.isSuccess)
        assertFalse(auth.isAuthenticated())
    }

    @Test fun anExpiredTokenIsRenewedWithTheRefreshTokenAndASpentOneSignsOut() {
        assertTrue(login("alice", "alice123").isSuccess)
        val tokens = scope.getInstance(AuthenticationPersistence::class.java)
        tokens.setAuthToken("expired")
        assertTrue(profile.checkPasswordState().after { profile.checkPassword("alice123") }.isSuccess)
        assertNotEquals("expired", tokens.getAuthToken())
        tokens.setAuthToken("expired")
        tokens.setRefreshToken("spent")
        assertTrue(profile.checkPasswordState().after { profile.checkPassword("alice123") }.isError)
        assertFalse(auth.isAuthenticated())
    }

    @Test fun theOldPasswordIsCheckedThenTheChangedOneIsTheOneThatLogsInAndMismatchedEntriesChangeNothing() {
        assertTrue(login("alice", "alice123").isSuccess)
        assertTrue(profile.checkPasswordState().after { profile.checkPassword("alice12") }.isError)
        assertTrue(profile.checkPasswordState().after { profile.checkPassword("alice123") }.isSuccess)
        val passwords = scope.getInstance(PasswordModel::class.java)
        assertTrue(passwords.profileNewPasswordChanges().after { passwords.changePassword("newpass1", "newpass2") }.isError)
        assertTrue(passwords.profileNewPasswordChanges().after { passwords.changePassword("newpass1", "newpass1") }.isSuccess)
        assertTrue(login("alice", "alice123").isError)
        assertTrue(login("alice", "newpass1").isSuccess)
    }

    @Test fun settingUpAPayPassMarksTheProfileAndTheOnboardingStep() {
        assertTrue(login("bob", "bob12345").isSuccess)
        val paypass = scope.getInstance(PaypassModel::class.java)
        assertTrue(paypass.setupPaypassChanges().after { paypass.setupPaypass(SetupPaypass("654321", "123456")) }.isError)
        assertFalse(stored().payPass)
        assertTrue(paypass.setupPaypassChanges().after { paypass.setupPaypass(SetupPaypass("654321", "654321")) }.isSuccess)
        assertTrue(stored().payPass)
        assertTrue(scope.getInstance(AppPreferencesModel::class.java).isSetupPayPassShowed())
    }

    @Test fun aNewLanguageReachesTheServerAndTheAppLanguage() {
        assertTrue(login("alice", "alice123").isSuccess)
        assertTrue(profile.updateLanguageState().after { profile.updateLanguage(Language.RU) }.isSuccess)
        assertEquals(Language.RU, stored().language)
        assertEquals("ru", scope.getInstance(AppPreferencesModel::class.java).languageCode())
    }
}
