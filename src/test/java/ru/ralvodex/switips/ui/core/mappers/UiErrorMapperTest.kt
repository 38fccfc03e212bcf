/*
 * Checks the text toNetworkErrorMessage gives for two kinds of NetworkError, using the resource
 * reader and translation model from a screen scope built by the harness. A connectivity error is
 * worded from the app's resources. A server error's words come from translations, which must first
 * be downloaded through the TranslateRepository.
 */
package ru.ralvodex.switips.ui.core.mappers

import android.app.Application
import java.io.IOException
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.repositories.preferences.TranslateRepository
import ru.ralvodex.switips.ui.ScreenHarness
import ru.ralvodex.switips.ui.core.mappers.error.toNetworkErrorMessage

/** A lost connection and a server's refusal, as the screens' error mapper words them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiErrorMapperTest {
    private val h = ScreenHarness("error-mapper-test")

    @After fun tearDown() = h.close()

    @Test fun aConnectivityErrorReadsAsNoInternet() {
        val scope = h.screen()
        val error = NetworkError.ConnectivityError.NoConnection(IOException("refused"))
        assertEquals("No internet connection", error.toNetworkErrorMessage(scope.getInstance(ResourceReader::class.java), scope.getInstance(TranslateModel::class.java)))
    }

    @Test fun onATurkishDeviceARefusalReadsInTheWordsDownloadedForIt() {
        val before = Locale.getDefault()
        // The default locale is switched to Turkish, and the finally block restores the old one so
        // a failed assertion does not leave later tests running under it.
        Locale.setDefault(Locale("tr", "TR"))
        try {
            val scope = h.screen()
            // the app's words and the server errors' words, as the app downloads them from the server
            scope.getInstance(TranslateRepository::class.java).updateTranslateData("en").blockingGet()
            // The key appears in the first and fourth places; the expected text is the English
            // wording, not a Turkish one.
            val error = NetworkError.ServerError.ErrorTransferPaypassInvalid("errorTransferPaypassInvalid", "", "", "errorTransferPaypassInvalid", emptyMap(), null, 200)
            assertEquals("Wrong payment password", error.toNetworkErrorMessage(scope.getInstance(ResourceReader::class.java), scope.getInstance(TranslateModel::class.java)))
        } finally {
            Locale.setDefault(before)
        }
    }
}
