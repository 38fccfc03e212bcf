/*
 * Drives the running app's fingerprint flows under Robolectric: setup after the PIN, use at the
 * next start instead of the PIN, the Settings switches, and a finger enrolled after setup.
 * TestAndroidKeyStore registers an in-memory provider named AndroidKeyStore. Its KeyGenerator
 * saves each AES key in the companion map under the spec's alias, and its KeyStore reads that same
 * map back. The @Before hook adds the provider and makes the shadowed FingerprintManager report
 * hardware and an enrolled finger. The @After hook removes the provider and resets the map and the
 * enrolledSince flag, because that static state would otherwise carry into the next test. Each
 * test answers the app's authentication with the reader's succeed or fail calls, then waits for
 * the expected controller to be on top.
 */
package ru.ralvodex.switips.ui.auth.fingerprint

import android.app.Activity
import android.hardware.fingerprint.FingerprintManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import authentication.PinCodeStoreState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.typePin
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.openProfile
import ru.ralvodex.switips.openSettings
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.ralvodex.switips.click
import ru.ralvodex.switips.domain.authentication.FingerprintModel
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState
import ru.ralvodex.switips.top
import toothpick.Toothpick
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Robolectric has no AndroidKeyStore (the device's key store, which needs the keystore service):
 * this stand-in keeps the AES keys it makes in memory, under the KeyGenParameterSpec's alias.
 */
class TestAndroidKeyStore : Provider("AndroidKeyStore", 1.0, "in-memory AndroidKeyStore") {
    /**
     * JCA builds these services from the class names registered here, using reflection and each
     * class's public no-argument constructor. Only KeyStore and the AES KeyGenerator are offered
     * under this provider's name.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    /**
     * The read side of the in-memory store: every lookup goes to the companion map, so a key made
     * by any Generator instance is visible to any Store instance.
     */
    class Store : KeyStoreSpi() {
        // A device refuses a key made before a finger was enrolled.
        override fun engineGetKey(alias: String, password: CharArray?): Key? = if (enrolledSince) throw KeyPermanentlyInvalidatedException() else keys[alias]
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases() = Collections.enumeration(keys.keys)
        override fun engineSize() = keys.size
        /**
         * The store lives only in the companion map, so there is nothing to read and a
         * KeyStore.load(null) call succeeds without doing anything.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Importing keys or certificates and persisting the store all throw
         * UnsupportedOperationException, so keys can enter the map only through Generator.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineStore(stream: OutputStream, password: CharArray?) = throw UnsupportedOperationException()
    }

    /**
     * The write side: init records the alias from the KeyGenParameterSpec, and generation saves a
     * new key under that alias, replacing any earlier key with the same alias.
     */
    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        /**
         * Any other kind of AlgorithmParameterSpec fails this cast with ClassCastException, and
         * the two init overloads below that take no spec throw, so callers must pass a
         * KeyGenParameterSpec.
         */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { alias = (params as KeyGenParameterSpec).keystoreAlias }
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()
        /**
         * The key material comes from a KeyGenerator looked up without a provider name. It is
         * recorded under the alias captured by the last init.
         */
        override fun engineGenerateKey(): SecretKey = KeyGenerator.getInstance("AES").generateKey().also { keys[alias] = it }
    }

    /**
     * Shared by every Store and Generator and by the tests. The tests set enrolledSince to make
     * lookups fail, and reset both members after each test, because static state outlives a single
     * test.
     */
    companion object {
        val keys = mutableMapOf<String, SecretKey>()
        var enrolledSince = false
    }
}

/** The fingerprint in the running app: set up after the PIN, then used instead of the PIN at the next start. */
class FingerprintTest : AppTest() {

    /**
     * The Robolectric shadow of the app's FingerprintManager. Calling authenticationSucceeds or
     * authenticationFails on it answers whichever authentication the app has started.
     */
    private lateinit var reader: ShadowFingerprintManager

    private fun Activity.dialogText() = findViewById<TextView>(R.id.fingerprint_dialog_text).text.toString()

    /**
     * Runs before each test, so the provider and the reader's hardware and enrolled-finger flags
     * are in place before the app starts.
     */
    @Before fun aReaderWithAFinger() {
        Security.addProvider(TestAndroidKeyStore())
        reader = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager::class.java))
        reader.setIsHardwareDetected(true)
        reader.setHasEnrolledFingerprints(true)
    }

    /**
     * Removes the provider by the name it was registered under, then clears the shared key map and
     * flag.
     */
    @After fun noKeyStore() {
        Security.removeProvider("AndroidKeyStore")
        TestAndroidKeyStore.keys.clear()
        TestAndroidKeyStore.enrolledSince = false
    }

    /** bob signed in takes the start's PIN suggestion and sets 1234; the fingerprint's description follows. */
    private fun pinSetUp(): Activity {
        val activity = AppRun.startSignedIn("bob", "bob12345")
        activity.click(R.id.pin_setup_suggestion_setup)
        activity.awaitTop("PinSetupController")
        // The PIN is typed twice, once to enter it and once to confirm it, before the description
        // screen appears.
        repeat(2) { activity.typePin("1234") }
        activity.awaitTop("FingerprintFeatureDescriptionController")
        AppRun.show(activity, "fingerprint-description")
        return activity
    }

    /**
     * A failed touch must leave the dialog open with its retry text; only the later success moves
     * on to the pay-pass suggestion.
     */
    @Test fun aFingerprintSetAfterThePinOpensTheHomeAtTheNextStartAndThePayPassSetup() {
        val activity = pinSetUp()
        activity.click(R.id.fingerprint_feature_description_set_button)
        activity.awaitTop("FingerprintDialogController")
        assertEquals("Touch the sensor", activity.dialogText())
        reader.authenticationFails()
        AppRun.idle()
        assertEquals("Fingerprint not recognized", activity.dialogText())
        reader.authenticationSucceeds()
        activity.awaitTop("PaypassSetupSuggestionController")

        // A fresh start, with the key from the first run still in the companion map: the
        // fingerprint dialog comes first, and closing it falls back to PIN entry, whose
        // fingerprint key reopens the dialog.
        val again = AppRun.start()
        again.awaitTop("FingerprintDialogController")
        again.click(R.id.fingerprint_dialog_close_button)
        again.awaitTop("PinEnterController")
        AppRun.show(again, "pin-enter")
        again.click(R.id.numeric_board_view_button_fingerprint)
        again.awaitTop("FingerprintDialogController")
        reader.authenticationSucceeds()
        again.awaitTop("StartShopsController")

        // The pay-pass row, with a PIN and a finger set, asks for the finger (the verify dialog).
        again.openSettings()
        again.click(R.id.settings_pay_password)
        again.awaitTop("FingerprintDialogController")
        // Both fingerprint dialogs are awaited by the same name, so the package is what shows that
        // this one is the verify dialog.
        assertEquals("ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog", AppRun.topController(again).javaClass.packageName)
        reader.authenticationSucceeds()
        again.awaitTop("PaypassSetupController")

        // The fingerprint turned off and on again in Settings, its dialog closed: the home, marked, and its tabs work.
        AppRun.waitFor("settings again") { again.top() == "SettingsController" || again.onBackPressed().let { false } }
        again.click(R.id.settings_use_fingerprint)
        // The switch's checked state changes after the click has been handled, so the test polls
        // for it instead of asserting at once.
        AppRun.waitFor("the switch off") { !again.findViewById<CompoundButton>(R.id.settings_use_fingerprint).isChecked }
        again.click(R.id.settings_use_fingerprint)
        again.awaitTop("FingerprintDialogController")
        again.click(R.id.fingerprint_dialog_close_button)
        again.awaitTop("StartShopsController")
        // After the dialog closes, the home screen must have the shops item selected in the bottom
        // navigation; openProfile then checks that the tabs still switch.
        assertEquals(R.id.main_bottom_navigation_shops, again.findViewById<BottomNavigationView>(R.id.main_activity_bottom_navigation).selectedItemId)
        again.openProfile()
    }

    /**
     * Once the pay-pass suggestion is marked as shown, a successful finger leads back to the
     * description screen instead of the pay-pass suggestion.
     */
    @Test fun aFingerprintSetAfterThePinByAUserPastThePayPassSuggestionReturnsToTheRoot() {
        val activity = pinSetUp()
        // Must happen before the finger succeeds, so the preference is already set when the next
        // screen is chosen.
        Toothpick.openScope("ROOT_APP_SCOPE").getInstance(AppPreferencesModel::class.java).setupPayPassShowed()
        activity.click(R.id.fingerprint_feature_description_set_button)
        activity.awaitTop("FingerprintDialogController")
        reader.authenticationSucceeds()
        activity.awaitTop("FingerprintFeatureDescriptionController")
    }

    @Test fun theSettingsSwitchTurnsTheFingerprintOnAndOffAndTheFingerTurnsThePinOff() {
        val activity = pinSetUp()
        activity.click(R.id.fingerprint_feature_description_skip_button)
        activity.awaitTop("PaypassSetupSuggestionController")
        activity.openSettings()
        // Settings' views are made again when it comes back on top: look the switch up each time.
        fun switch() = activity.findViewById<CompoundButton>(R.id.settings_use_fingerprint)
        // After the description was skipped, the switch is visible but unchecked.
        assertEquals(View.VISIBLE, switch().visibility)
        assertFalse(switch().isChecked)

        // Turning the switch on asks for a finger, turning it off asks for none, and turning it on
        // again asks for a finger once more.
        activity.click(R.id.settings_use_fingerprint)
        activity.awaitTop("FingerprintDialogController")
        reader.authenticationSucceeds()
        activity.awaitTop("SettingsController")
        AppRun.waitFor("the switch on") { switch().isChecked }
        activity.click(R.id.settings_use_fingerprint)
        AppRun.waitFor("the switch off") { !switch().isChecked }
        activity.click(R.id.settings_use_fingerprint)
        activity.awaitTop("FingerprintDialogController")
        reader.authenticationSucceeds()
        activity.awaitTop("SettingsController")

        // The PIN turned off by the finger: PinVerify's fingerprint key opens the verify dialog.
        activity.click(R.id.settings_use_pin_code)
        activity.awaitTop("PinVerifyController")
        activity.click(R.id.numeric_board_view_button_fingerprint)
        activity.awaitTop("FingerprintDialogController")
        reader.authenticationSucceeds()
        activity.awaitTop("SettingsController")
        // The PIN switch's state is polled, because it updates only after the verify dialog has
        // closed.
        AppRun.waitFor("the PIN switch off") { !activity.findViewById<CompoundButton>(R.id.settings_use_pin_code).isChecked }
    }

    /**
     * Enables the PIN and the fingerprint through the models directly, without their screens. It
     * then sets enrolledSince, so the next start's key lookup throws and the app must show the
     * alert and ask for the PIN.
     */
    @Test fun aFingerEnrolledSinceTheSetupIsReportedAndThePinIsAskedInstead() {
        AppRun.startSignedIn("bob", "bob12345")
        val scope = Toothpick.openScope("ROOT_APP_SCOPE")
        val pins = scope.getInstance(PinCodeModel::class.java)
        pins.enablePinCode("1234")
        // Enabling the PIN does not finish during the call, so the store state is polled until it
        // reports InUse.
        AppRun.waitFor("the PIN saved") { pins.observePinCodeStoreState().blockingFirst() == PinCodeStoreState.InUse }
        val fingerprint = scope.getInstance(FingerprintModel::class.java)
        // Subscribing starts the authentication that the reader's success then completes, after
        // which the store state is read with blockingFirst.
        fingerprint.enableFingerprint().subscribe()
        reader.authenticationSucceeds()
        assertEquals(FingerprintStoreState.InUse, fingerprint.observeFingerprintStoreState().blockingFirst())
        // Set only after the key exists, so generation succeeds and only the next retrieval
        // throws.
        TestAndroidKeyStore.enrolledSince = true

        val activity = AppRun.start()
        activity.awaitTop("FingerprintDialogController")
        // The alert is the latest dialog the shadow recorded; the PIN entry screen comes on top
        // only after it is dismissed.
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Fingerprints have changed, sign in with your PIN", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.dismiss()
        activity.awaitTop("PinEnterController")
    }
}
