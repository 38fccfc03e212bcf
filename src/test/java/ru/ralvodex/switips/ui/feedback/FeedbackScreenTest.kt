/*
 * Walks the feedback screen in the running app, opened from the profile row, and reads each dialog
 * through Robolectric's latest-dialog shadow. Sending an empty message raises a failure dialog.
 * After text is typed, the toolbar's way out asks for confirmation, and the negative answer keeps
 * the screen open. Sending then raises a success dialog whose positive button returns to the
 * profile.
 */
package ru.ralvodex.switips.ui.feedback

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R
import ru.ralvodex.switips.openProfile
import ru.ralvodex.switips.top

/** Feedback opened from the profile's row: an empty message is refused, leaving with a change asks first, a message is sent. */
class FeedbackScreenTest : AppTest() {
    /**
     * Always the most recently created dialog, so each check reads the dialog the last action
     * raised; the cast fails if that dialog is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * Searches the text dump of the dialog's whole window, so a title is found wherever the dialog
     * places it.
     */
    private fun dialogSays(text: String) = AppRun.describe(dialog().window!!.decorView).contains(text)

    @Test fun anEmptyMessageIsRefusedLeavingAsksAndAMessageIsSent() {
        val activity = AppRun.startSignedIn()
        activity.openProfile()
        activity.findViewById<View>(R.id.profile_feedback).performClick()
        AppRun.waitFor("the feedback") { activity.top() == "FeedbackController" }

        activity.findViewById<View>(R.id.feedback_send_button).performClick()
        AppRun.waitFor("the refusal") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(true, dialogSays(activity.getString(R.string.feedback_send_fail_title)))
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the dismissal run before the message is typed.
        AppRun.idle()

        activity.findViewById<EditText>(R.id.feedback_message_body).setText("The QR code did not scan")
        // The toolbar's first ImageButton child is taken as its navigation button, the way out of
        // the screen.
        activity.findViewById<Toolbar>(R.id.feedback_toolbar).children.first { it is ImageButton }.performClick()
        AppRun.idle()
        assertEquals(true, dialogSays(activity.getString(R.string.are_you_sure)))
        // The negative answer means staying, and the controller check that follows confirms it.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppRun.idle()
        assertEquals("FeedbackController", activity.top())

        activity.findViewById<View>(R.id.feedback_send_button).performClick()
        AppRun.waitFor("the sent message") { dialogSays(activity.getString(R.string.feedback_send_success_title)) }
        AppRun.show(activity, "feedback-sent")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.waitFor("the profile again") { activity.top() == "ProfileController" }
    }
}
