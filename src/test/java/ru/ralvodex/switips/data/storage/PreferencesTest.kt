/*
 * Checks the preference-backed persistence classes on Robolectric's application: seeding of server
 * configs and the "switips.server" override, the translation getters, downloaded translations, the
 * language fallback and demo flag, and the promotions filter. Each test builds the classes it
 * needs directly on one AndroidAppPreferencesImpl. Where a value must have been written to
 * preferences rather than held in memory, it is read back through a fresh instance. The checks of
 * empty values rely on the preferences starting empty in every test.
 */
package ru.ralvodex.switips.data.storage

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ralvodex.switips.data.storage.persistence.TranslatePersistence
import ru.ralvodex.switips.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.AppPreferencesPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.PromotionsFilterPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.ServerConfigPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.TranslatePersistenceImpl
import ru.ralvodex.switips.domain.entities.profile.Language
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.domain.serverconfig.ServerConfigurationModelImpl
import ru.ralvodex.switips.repositories.serverconfig.ServerConfigRepositoryImpl

/** Settings kept in the app's SharedPreferences: server address, translations, language, the promotions filter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = AndroidAppPreferencesImpl(context)

    @Test fun seedingActivatesProductionOnceAndTheServerPropertyMovesItsUrls() {
        // Set before the model is built, because seeding reads the property.
        System.setProperty("switips.server", "http://127.0.0.1:8123/")
        try {
            val model = ServerConfigurationModelImpl(ServerConfigRepositoryImpl(ServerConfigPersistenceImpl(prefs)))
            model.seedServerConfigs()
            // The second call must neither add a duplicate nor change the active entry; the check
            // of the list at 152 expects exactly two ids.
            model.seedServerConfigs()
            // a new instance reads what the first start stored, as the next start of the app does
            val persistence = ServerConfigPersistenceImpl(prefs)
            val active = persistence.getActiveServerSync()!!
            assertEquals("production", active.id)
            assertEquals("http://127.0.0.1:8123/query", active.gqlBaseUrl)
            assertEquals("http://127.0.0.1:8123/api/v1/app", active.baseUrl)
            assertEquals("http://127.0.0.1:8123", active.apiBackendBaseUrl)
            assertEquals(active, persistence.getActiveServer().blockingFirst())
            // Sorted because the test does not rely on the order of the stored list.
            assertEquals(listOf("production", "staging"), persistence.getServerList().blockingFirst().map { it.id }.sorted())
        } finally {
            // Cleared in finally so a failed assertion does not leave the override set for later
            // tests.
            System.clearProperty("switips.server")
        }
        // Once the property is gone, a new instance reports the default URL instead of the
        // override, so the override is applied when the config is read and is not kept in what
        // seeding stored.
        assertEquals("https://gql.service.example/query", ServerConfigPersistenceImpl(prefs).getActiveServerSync()!!.gqlBaseUrl)
    }

    @Test fun everyTranslationGetterReadsTheKeyNamedAfterItElseEmpty() {
        val translations: TranslatePersistence = TranslatePersistenceImpl(prefs)
        // Every getter is taken by reflection as a public method with no parameters that returns
        // String; getTranslateByKey takes a key and so is left out.
        val getters = TranslatePersistence::class.java.methods.filter { it.parameterCount == 0 && it.returnType == String::class.java }
        // Guards against the filter matching nothing, which would let the loops below pass without
        // checking anything.
        assertTrue(getters.size > 800)
        // The method name is the assertion message, so a failure names the getter.
        getters.forEach { assertEquals(it.name, "", it.invoke(translations)) }
        // wait_2 reads "wait": a member named wait() would clash with Object.wait()
        getters.forEach { prefs.saveValue(if (it.name == "wait_2") "wait" else it.name, "v_" + it.name) }
        getters.forEach { assertEquals("v_" + it.name, it.invoke(translations)) }
        // An unknown key gives "" rather than null.
        assertEquals("", translations.getTranslateByKey("no_such_key"))
    }

    @Test fun downloadedTranslationsAreStoredWithOneCAndErrorKeysLowerCasedAndWinning() {
        val translations = TranslatePersistenceImpl(prefs)
        // Keys of the second map are lower-cased and win over the first map: its "Login" replaces
        // the value of "login", while "password" keeps the first map's value.
        translations.updateTranslate(mapOf("login" to "Login", "password" to "Password"), mapOf("Login" to "Логин", "Approved" to "Одобрено"))
        assertEquals("Логин", translations.login())
        assertEquals("Password", translations.password())
        assertEquals("Одобрено", translations.getTranslateByKey("approved"))
        translations.updateTranslateQqlErrors(mapOf("errorAccessDenied" to "Access denied"))
        // Error keys are lower-cased too: "errorAccessDenied" is read back as "erroraccessdenied".
        assertEquals("Access denied", translations.getTranslateByKey("erroraccessdenied"))
    }

    @Test fun languageCodeIsTheChosenLanguageElseTheSavedSystemOneElseEnglishAndDemoFlagToggles() {
        val persistence = AppPreferencesPersistenceImpl(context, prefs)
        // With nothing saved the code falls back to "en".
        assertEquals("en", persistence.languageCode())
        // A saved system language is used while no language has been chosen.
        persistence.updateSystemLanguage("kk")
        assertEquals("kk", persistence.languageCode())
        persistence.updateLanguage(Language.UK)
        assertEquals(Language.UK, persistence.language())
        assertEquals("uk", persistence.languageCode())
        // Choosing Language.SYS drops back to the saved system language rather than keeping "uk".
        persistence.updateLanguage(Language.SYS)
        assertEquals("kk", persistence.languageCode())
        assertFalse(persistence.isDemo())
        persistence.setupDemo()
        assertTrue(persistence.isDemo())
        persistence.resetDemo()
        assertFalse(persistence.isDemo())
    }

    @Test fun thePromotionsFiltersSubcategoryIsReadBackWithItsOwnShopCount() {
        // The subcategory's own count "7" differs from the category's "40", so equality shows the
        // subcategory kept its own value.
        val shoes = Subcategory("12", "Shoes", "7")
        PromotionsFilterPersistenceImpl(prefs).updateCategory(Category("3", "Clothes", "40", logo = null, placementIndex = 1), shoes).blockingAwait()
        // A new instance reads the filter back, so it came from preferences and not from the first
        // instance's memory.
        assertEquals(shoes, PromotionsFilterPersistenceImpl(prefs).filter().blockingFirst().subcategory)
    }
}
