/*
 * Tests FeedbackPresenter on its own, attached to a ViewDouble that records every ViewState and
 * delivers view events by name, with QR_ERROR bound as the feedback type. Each test emits events
 * and then reads the last state or waits for a state that matches a condition. Sign-in varies by
 * test: h.login for a user, nothing for no user, or a demo login scheduled on
 * AuthenticationModelImpl.
 */
package ru.ralvodex.switips.ui.feedback

import android.app.Application
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralvodex.switips.R
import ru.ralvodex.switips.domain.entities.feedback.FeedbackType
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.AuthenticationModelImpl
import ru.ralvodex.switips.ui.ScreenHarness
import ru.ralvodex.switips.ui.ViewDouble
import ru.ralvodex.switips.ui.await
import ru.ralvodex.switips.ui.feedback.entities.FeedbackContentUi

/** The feedback screen's presenter: the branches the app walk (FeedbackScreenTest) does not reach: photos, no sign-in, demo mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackTest {
    private val h = ScreenHarness("feedback-test")
    /**
     * The binding supplies the presenter's FeedbackType, which shows up as the subject preselected
     * on attach.
     */
    private val presenter = h.presenter(FeedbackPresenter::class.java) {
        bind(FeedbackType::class.java).toInstance(FeedbackType.QR_ERROR)
    }
    private val v = ViewDouble<FeedbackScreen.View, FeedbackScreen.ViewState>(FeedbackScreen.View::class.java)

    @After fun tearDown() = h.close()

    @Test fun aSignedInUserSendsFeedbackWithAPhoto() {
        h.login()
        v.attachTo(presenter)
        assertEquals(R.id.feedback_message_subject_qr, v.states.last().selectedSubjectId)
        // A real temporary file with three bytes, so the send has a file it can read.
        val photo = File.createTempFile("shot", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        v.emit("photoFileSelections", photo)
        v.emit("sendClicks", FeedbackContentUi("QR", "the code did not scan", listOf(photo)))
        // Waits until the send is no longer loading, then requires that it ended in success.
        assertTrue(v.awaitState { it.sendState?.isLoading == false }.sendState!!.isSuccess)
    }

    @Test fun withoutSignInTheSendFails() {
        v.attachTo(presenter)
        v.emit("sendClicks", FeedbackContentUi("App", "hello", emptyList()))
        // With no one signed in, the same send ends in error.
        assertTrue(v.awaitState { it.sendState?.isLoading == false }.sendState!!.isError)
    }

    @Test fun inDemoModeNothingIsSent() {
        val auth = h.root.getInstance(AuthenticationModel::class.java) as AuthenticationModelImpl
        // test() records every authentication state, so a success can be looked for among them.
        val signedIn = auth.authenticationState.test()
        auth.schedule(AuthenticationModelImpl.Request.DemoLogin())
        // Waits until a success is recorded, so the presenter attaches in demo mode.
        await({ signedIn.values() }) { signedIn.values().firstOrNull { it.isSuccess } }
        v.attachTo(presenter)
        v.emit("sendClicks", FeedbackContentUi("App", "hello", emptyList()))
        // The presenter sets demoError and leaves sendState null, so no send was attempted.
        assertNull(v.awaitState { it.demoError != null }.sendState)
    }

    @Test fun photosStopAtFiveAndLeavingUnchangedAsksNothing() {
        v.attachTo(presenter)
        v.emit("exitClicks", Unit)
        // With no message or photos, leaving reports no dialog.
        assertFalse(v.states.last { it.exitedWithDialog != null }.exitedWithDialog!!)
        // These files are never created, and only their count matters: five selections reach the
        // limit, after which the photo button no longer opens the bottom menu.
        repeat(5) { v.emit("photoFileSelections", File("p$it.jpg")) }
        v.emit("registerPhotoClicks", Unit)
        assertFalse(v.states.last().showBottomMenu)
        // Removing one leaves four, so the menu opens again.
        v.emit("removePictureClicks", File("p0.jpg"))
        v.emit("registerPhotoClicks", Unit)
        assertTrue(v.states.last().showBottomMenu)
    }
}
