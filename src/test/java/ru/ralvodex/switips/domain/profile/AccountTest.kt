/*
 * Signs users up and in through AuthenticationModel, then drives ProfileModel, PasswordModel and
 * PaypassModel, checking both each request's final state and what ended up stored locally. Every
 * request goes through the after helper, which subscribes to a state stream, runs the action, then
 * pumps Robolectric's main looper until a non-loading state appears. stored() blocks for the
 * locally stored profile. Token and preference checks read AuthenticationPersistence and
 * AppPreferencesModel from the same scope.
 */
package ru.ralvodex.switips.domain.profile

import android.app.Application
import android.os.Looper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import ru.ralvodex.switips.StandIn
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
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

/** The account jobs after sign-in, through the app's models against the stand-in server: sign-up, profile, phone, logout, password, pay-pass, language. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountTest {
    private val standIn = StandIn("account-test", DomainNotificationsModule(), DomainPasswordModule(), DomainPaypassModule())
    private val server = standIn.server
    private val scope = standIn.scope
    private val auth = scope.getInstance(AuthenticationModel::class.java)
    private val profile = scope.getInstance(ProfileModel::class.java)

    @After fun tearDown() = standIn.close()

    /** The first finished state of [states] after [action] has started a request. */
    private fun <T> Observable<LceStateGeneric<T, Throwable>>.after(action: () -> Unit): LceStateGeneric<T, Throwable> {
        // Subscribing before the action means a state emitted at once is not missed. from counts
        // the states already delivered, such as an earlier finished one, so only states after the
        // action are examined.
        val seen = test()
        val from = seen.values().size
        action()
        // Gives up after 15 seconds. Each round idles the main looper so main-thread deliveries
        // run, then sleeps 20 ms to let background work progress.
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The first non-loading state is returned whether it is a success or an error, so
            // callers can assert either.
            seen.values().drop(from).firstOrNull { !it.isLoading }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no result: " + seen.values())
    }

    /**
     * Returns the finished authentication state instead of throwing, so a test can expect a login
     * to fail.
     */
    private fun login(login: String, password: String) =
        auth.authenticationState.after { auth.login(LoginCredentials(login, password, "robolectric"), "captcha") }

    /**
     * Blocks the test thread until the profile stream yields its first value.
     */
    private fun stored() = profile.getProfileOnce().blockingFirst()

    @Test fun signingUpLogsTheNewUserInAndATakenLoginIsRefused() {
        val carol = SignUpCredentials("carol", "carol@example.com", "carol123", null, true)
        // Sign-up alone leaves the new user authenticated, with the profile and its login stored.
        assertTrue(auth.signUpState.after { auth.signUp(carol, "captcha") }.isSuccess)
        assertTrue(auth.isAuthenticated())
        assertEquals("carol", stored().login)
        // The same login with another email is refused, so the login alone causes the clash.
        assertTrue(auth.signUpState.after { auth.signUp(carol.copy(email = "other@example.com"), "captcha") }.isError)
    }

    @Test fun theProfileComesFromTheServerAndANameChangeIsStoredBackButAnUnknownCountryIsRefused() {
        assertTrue(login("alice", "alice123").isSuccess)
        assertEquals("Alice", stored().firstName)
        assertTrue(profile.contentState().after { profile.updateNameSurname("Alicia", "Stone") }.isSuccess)
        assertEquals("Alicia" to "Stone", stored().let { it.firstName to it.lastName })
        // Country id 999 is refused and the stored country stays id 1, so a failed update writes
        // nothing locally.
        assertTrue(profile.updateCountryState().after { profile.updateCountry("999") }.isError)
        assertEquals("1", stored().country?.id)
    }

    @Test fun theProfileScreensRefreshBringsTheServersProfileOverAFreshStoredOne() {
        assertTrue(login("alice", "alice123").isSuccess)
        // the stored profile, fresh, still holds a name that was since changed elsewhere
        val profiles = scope.getInstance(ProfilePersistence::class.java)
        // Writes the changed name straight into ProfilePersistence on the io scheduler and waits
        // for it, so stored() already sees it before the refresh.
        Completable.fromAction { profiles.insertOrReplace(profiles.get(stored().id)!!.copy(firstName = "Alicia")) }.subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals("Alicia", stored().firstName)
        // what the profile tab and the sex screen do as they open
        assertTrue(profile.contentState().after { profile.refresh(true) }.isSuccess)
        // refresh(true) replaces the newer local name with the server's name.
        assertEquals("Alice", stored().firstName)
    }

    @Test fun aNewPhoneIsConfirmedOnlyByTheCodeSentToIt() {
        assertTrue(login("bob", "bob12345").isSuccess)
        // A new number is held first as unconfirmed; only the code moves it into confirmedPhone.
        assertTrue(profile.updatePhoneNumberState().after { profile.updatePhoneNumber("+77000000022") }.isSuccess)
        assertEquals("+77000000022", stored().unconfirmedPhone)
        // The cast reaches updatePhoneNumberSendCodeState on ProfileModelImpl. Both attempts share
        // that stream, and after skips the first attempt's error when waiting on the second.
        val confirm = (profile as ProfileModelImpl).updatePhoneNumberSendCodeState()
        // Prefixing x gives a code that differs from the one the server last sent.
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
        // The request succeeds even with the stored token overwritten, and afterwards that token
        // is gone, so a new one was written.
        tokens.setAuthToken("expired")
        assertTrue(profile.checkPasswordState().after { profile.checkPassword("alice123") }.isSuccess)
        assertNotEquals("expired", tokens.getAuthToken())
        tokens.setAuthToken("expired")
        // With the refresh token overwritten as well, the request ends in error and the user is no
        // longer authenticated.
        tokens.setRefreshToken("spent")
        assertTrue(profile.checkPasswordState().after { profile.checkPassword("alice123") }.isError)
        assertFalse(auth.isAuthenticated())
    }

    @Test fun theOldPasswordIsCheckedThenTheChangedOneIsTheOneThatLogsInAndMismatchedEntriesChangeNothing() {
        assertTrue(login("alice", "alice123").isSuccess)
        // A wrong current password gives an error and the right one succeeds; both go through the
        // same state stream.
        assertTrue(profile.checkPasswordState().after { profile.checkPassword("alice12") }.isError)
        assertTrue(profile.checkPasswordState().after { profile.checkPassword("alice123") }.isSuccess)
        val passwords = scope.getInstance(PasswordModel::class.java)
        // Two differing new entries are refused. Matching ones succeed, and after that only the
        // new password logs in.
        assertTrue(passwords.profileNewPasswordChanges().after { passwords.changePassword("newpass1", "newpass2") }.isError)
        assertTrue(passwords.profileNewPasswordChanges().after { passwords.changePassword("newpass1", "newpass1") }.isSuccess)
        assertTrue(login("alice", "alice123").isError)
        assertTrue(login("alice", "newpass1").isSuccess)
    }

    @Test fun settingUpAPayPassMarksTheProfileAndTheOnboardingStep() {
        assertTrue(login("bob", "bob12345").isSuccess)
        val paypass = scope.getInstance(PaypassModel::class.java)
        // A pay-pass and confirmation that differ give an error and leave the stored payPass flag
        // false. Matching ones set the flag and mark the setup step as shown in
        // AppPreferencesModel.
        assertTrue(paypass.setupPaypassChanges().after { paypass.setupPaypass(SetupPaypass("654321", "123456")) }.isError)
        assertFalse(stored().payPass)
        assertTrue(paypass.setupPaypassChanges().after { paypass.setupPaypass(SetupPaypass("654321", "654321")) }.isSuccess)
        assertTrue(stored().payPass)
        assertTrue(scope.getInstance(AppPreferencesModel::class.java).isSetupPayPassShowed())
    }

    @Test fun aNewLanguageReachesTheServerAndTheAppLanguage() {
        assertTrue(login("alice", "alice123").isSuccess)
        // Language.RU is stored on the profile, and the app language code becomes ru.
        assertTrue(profile.updateLanguageState().after { profile.updateLanguage(Language.RU) }.isSuccess)
        assertEquals(Language.RU, stored().language)
        assertEquals("ru", scope.getInstance(AppPreferencesModel::class.java).languageCode())
    }
}
