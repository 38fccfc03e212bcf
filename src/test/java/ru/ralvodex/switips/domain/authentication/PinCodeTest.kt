/*
 * Builds the PIN code model directly on preferences, token persistence holding the refresh token
 * "refresh-1", PinCodeCipher and the repository, with no server. Immediately runs every step on
 * the calling thread, so each call has posted its state before it returns and values().last() is
 * read right after it. The cipher is checked directly to show that the PIN unlocks the stored
 * refresh token.
 */
package ru.ralvodex.switips.domain.authentication

import android.app.Application
import authentication.PinCodeStoreState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ralvodex.base.lib.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.switips.Immediately
import ru.ralvodex.switips.data.storage.entities.AuthTokensSM
import ru.ralvodex.switips.data.storage.preferences.persistence.AuthTokensPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.PinCodePersistenceImpl
import ru.ralvodex.switips.repository.authentication.PinCodeRepositoryImpl
import ru.ralvodex.switips.repository.authentication.PinVerifyException
import ru.ralvodex.switips.repository.authentication.cipher.PinCodeCipher

/** The PIN code kept in preferences: set up, checked with five attempts, turned off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinCodeTest {
    private val persistence = PinCodePersistenceImpl(AndroidAppPreferencesImpl(RuntimeEnvironment.getApplication()))
    /**
     * The token is stored first so the cipher has a refresh token to lock under the PIN.
     */
    private val tokens = AuthTokensPersistenceImpl().apply { setAuthTokens(AuthTokensSM("access", "refresh-1")) }
    private val cipher = PinCodeCipher(persistence, tokens)
    private val model = PinCodeModelImpl(Immediately, PinCodeRepositoryImpl(persistence, cipher))

    @Test fun enablingStoresThePinThatUnlocksTheRefreshTokenAndDisablingTurnsItOff() {
        val store = model.observePinCodeStoreState().test()
        val enabled = model.enablePinCodeState().test()
        model.enablePinCode("1234")
        assertTrue(enabled.values().last().isSuccess)
        assertEquals(PinCodeStoreState.InUse, store.values().last())
        // The right PIN gives back the refresh token.
        assertEquals("refresh-1", cipher.unlock("1234").blockingGet())
        // A wrong PIN makes the Single fail once instead of returning a value.
        assertTrue(cipher.unlock("9999").test().errorCount() == 1)
        model.disablePinCode()
        assertEquals(PinCodeStoreState.Disabled, store.values().last())
    }

    @Test fun aWrongPinCountsAttemptsDownAndTheRightOneRestoresFive() {
        model.enablePinCode("1234")
        val verified = model.verifyPinCodeState().test()
        model.verifyPinCode("0000")
        // Each wrong PIN lowers attemptsLeft by one: 5, then 4, then 3.
        assertEquals(4, (verified.values().last().error as PinVerifyException).attemptsLeft)
        model.verifyPinCode("1111")
        assertEquals(3, (verified.values().last().error as PinVerifyException).attemptsLeft)
        model.verifyPinCode("1234")
        assertTrue(verified.values().last().isSuccess)
        // After the right PIN the stored count, kept as a string, is back to "5".
        assertEquals("5", persistence.pinCodeAttemptsLeft)
    }
}
