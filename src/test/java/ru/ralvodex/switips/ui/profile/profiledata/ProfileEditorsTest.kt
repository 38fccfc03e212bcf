/*
 * Opens each editor reachable from the profile data screen of a signed-in account and checks that
 * a saved value shows there afterwards. The helpers type text and wait past the fields' debounce,
 * find on-screen text through AppRun.describe, and tap list rows by title once they appear. Each
 * test first opens profile data. It then alternates actions with waits on the top controller or on
 * the data screen's text, because saved values come back asynchronously.
 */
package ru.ralvodex.switips.ui.profile.profiledata

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.openProfile
import ru.ralvodex.switips.click
import ru.ralvodex.switips.press
import ru.ralvodex.switips.touch

/** The editors ProfileData opens, each saving through the stand-in server and showing the saved value back. */
class ProfileEditorsTest : AppTest() {

    /**
     * Null-safe, so a wait can poll before the view exists and simply read null.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id)?.text?.toString()
    /** Types into the field and waits out the controller's 250 ms debounce. */
    private fun Activity.type(id: Int, text: String) { findViewById<EditText>(id).setText(text); Thread.sleep(400); AppRun.idle() }
    /**
     * True when the window's describe dump holds the text in quotes.
     */
    private fun Activity.shows(text: String) = AppRun.describe(window.decorView).contains("\"$text\"")
    /**
     * Only rows the RecyclerView has currently attached are searched; the wait lasts until one of
     * them describes the title, and then the first such row is clicked.
     */
    private fun Activity.tapRow(list: Int, title: String) {
        val rows = findViewById<RecyclerView>(list)
        AppRun.waitFor(title) { (0 until rows.childCount).any { AppRun.describe(rows.getChildAt(it)).contains(title) } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { AppRun.describe(it).contains(title) }.performClick()
        AppRun.idle()
    }

    private fun openProfileData(): Activity {
        val activity = AppRun.startSignedIn("alice", "alice123")
        activity.openProfile()
        activity.click(R.id.profile_data)
        activity.awaitTop("ProfileDataController")
        return activity
    }

    @Test fun nameSexAndBirthdayAreSavedAndShown() {
        val activity = openProfileData()
        activity.click(R.id.profile_data_name_surname_choice)
        activity.awaitTop("ProfileNameSurnameController")
        // The editor opens filled with the stored name and surname.
        AppRun.waitFor("the stored name") { activity.text(R.id.profile_name_text) == "Alice" && activity.text(R.id.profile_surname_text) == "Smith" }
        activity.type(R.id.profile_surname_text, "Lee")
        activity.press("Save")
        activity.awaitTop("ProfileDataController")
        AppRun.waitFor("the new name") { activity.text(R.id.profile_data_name_surname) == "Alice Lee" }

        activity.click(R.id.profile_data_sex_choice)
        activity.awaitTop("ProfileSexController")
        // The editor opens with the stored choice ticked.
        AppRun.waitFor("alice's sex") { activity.findViewById<android.widget.RadioButton>(R.id.profile_sex_female)?.isChecked == true }
        // One choice ticked at a time; the one touched last is saved
        val sexes = listOf(R.id.profile_sex_female, R.id.profile_sex_male, R.id.profile_sex_not_specified)
        activity.touch("Male")
        // After Male is touched, it is the only one of the three choices that is checked.
        assertEquals(listOf(R.id.profile_sex_male), sexes.filter { activity.findViewById<android.widget.RadioButton>(it).isChecked })
        activity.touch("Not specified")
        // Touching another choice and then Male again leaves Male as the value that is saved.
        activity.touch("Male")
        activity.press("Save")
        activity.awaitTop("ProfileDataController")
        // The shown sex is compared with the string resource, so the check follows the app's
        // language.
        AppRun.waitFor("the new sex") { activity.text(R.id.profile_data_sex) == activity.getString(R.string.sex_male) }

        activity.click(R.id.profile_data_birthday_choice)
        activity.awaitTop("ProfileBirthdayController")
        // A partial date keeps the inner button of the loading button disabled.
        activity.type(R.id.profile_birthday_text, "31.1")
        assertFalse(activity.findViewById<View>(R.id.profile_birthday_save).findViewById<View>(R.id.loading_button_button).isEnabled)
        // A full date enables save, and the data screen then shows it in the same form as it was
        // typed.
        activity.type(R.id.profile_birthday_text, "07.05.1991")
        activity.press("Save")
        activity.awaitTop("ProfileDataController")
        AppRun.waitFor("the new birthday") { activity.text(R.id.profile_data_birthday_date) == "07.05.1991" }
        AppRun.show(activity, "profile-data-edited")
    }

    @Test fun theBirthdayEditorOpensOnTheStoredDateAndKeepsAnUnfinishedEdit() {
        val activity = openProfileData()
        // Waits until the data screen has loaded a non-empty birthday, so the editor has a stored
        // date to open on.
        AppRun.waitFor("the stored birthday") { !activity.text(R.id.profile_data_birthday_date).isNullOrEmpty() }
        val stored = activity.text(R.id.profile_data_birthday_date)!!
        activity.click(R.id.profile_data_birthday_choice)
        activity.awaitTop("ProfileBirthdayController")
        // The editor's field starts with exactly the stored text.
        AppRun.waitFor("the stored date in the field") { activity.text(R.id.profile_birthday_text) == stored }
        AppRun.show(activity, "birthday-stored")
        // The last digit deleted: the text no longer reads as a date, and stays as typed
        activity.type(R.id.profile_birthday_text, stored.dropLast(1))
        // The field keeps the shortened text as it is rather than reformatting it.
        assertEquals(stored.dropLast(1), activity.text(R.id.profile_birthday_text))
        // The incomplete text leaves save disabled.
        assertFalse(activity.findViewById<View>(R.id.profile_birthday_save).findViewById<View>(R.id.loading_button_button).isEnabled)
    }

    @Test fun aCountryThenItsCityAreChosenFromTheLists() {
        val activity = openProfileData()
        activity.click(R.id.profile_data_country_choice)
        activity.awaitTop("ProfileCountryController")
        // Picking a country opens its city list directly; picking a city there returns to profile
        // data.
        activity.tapRow(R.id.profile_country_list, "Kazakhstan")
        activity.awaitTop("ProfileCityController")
        activity.tapRow(R.id.profile_city_list, "Almaty")
        activity.awaitTop("ProfileDataController")
        AppRun.waitFor("the new city") { activity.text(R.id.profile_data_city) == "Almaty" }
        // The country chosen on the way shows beside the city.
        assertEquals("Kazakhstan", activity.text(R.id.profile_data_country))
    }

    @Test fun aNewPhoneIsConfirmedByTheSmsCodeAWrongCodeIsRefused() {
        val activity = openProfileData()
        activity.click(R.id.profile_data_phone_number_choice)
        activity.awaitTop("ProfilePhoneNumberController")
        // A new number is accepted only after confirmation with an SMS code.
        activity.type(R.id.profile_phone_number_text, "+70000000099")
        activity.press("Confirm")
        activity.awaitTop("ProfileSmsCodeController")
        // A code that does not match the sent one is refused with a snackbar, and the screen stays
        // open.
        activity.type(R.id.profile_sms_code_text, "0000")
        activity.press("Send")
        AppRun.waitFor("the error") { activity.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        AppRun.show(activity, "sms-code-wrong")
        Thread.sleep(1000) // past the send button's one-second throttle
        // Types the code the server last sent, which saves the new number.
        activity.type(R.id.profile_sms_code_text, AppRun.server.lastSentCode())
        activity.press("Send")
        activity.awaitTop("ProfileDataController")
        AppRun.waitFor("the new phone") { activity.text(R.id.profile_data_phone_number) == "+70000000099" }
    }

    /**
     * Sends straight after setting the text, without type's wait, so the send must use the field's
     * current text and not wait for the debounced value.
     */
    @Test fun aCodeTypedThenSentAtOnceIsTheCodeThatIsSent() {
        val activity = openProfileData()
        activity.click(R.id.profile_data_phone_number_choice)
        activity.awaitTop("ProfilePhoneNumberController")
        activity.type(R.id.profile_phone_number_text, "+70000000098")
        activity.press("Confirm")
        activity.awaitTop("ProfileSmsCodeController")
        // Send touched as soon as the last digit is in, within the field's 250 ms pause
        activity.findViewById<EditText>(R.id.profile_sms_code_text).setText(AppRun.server.lastSentCode())
        // Touches the inner button of the loading button directly, so no pause falls between
        // setting the text and sending.
        activity.findViewById<View>(R.id.profile_sms_code_send).findViewById<View>(R.id.loading_button_button).touch()
        activity.awaitTop("ProfileDataController")
        // The new number is shown only if the code sent was the one typed last.
        AppRun.waitFor("the new phone") { activity.text(R.id.profile_data_phone_number) == "+70000000098" }
    }
}
