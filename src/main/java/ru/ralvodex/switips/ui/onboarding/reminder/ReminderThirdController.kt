/*
 * Reminder onboarding page that inflates its layout and fills one label with an underlined string
 * resource; the page shown and hidden callbacks do nothing.
 */
package ru.ralvodex.switips.ui.onboarding.reminder

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.switips.ui.onboarding.OnboardingPage
import ru.ralvodex.switips.ui.onboarding.R

/**
 * Third screen
 */

class ReminderThirdController : BaseController(), OnboardingPage {

    override val layoutRes: Int
        get() = R.layout.reminder_third_controller

    override fun onViewCreated(rootView: View) {
        val textLater = rootView.findViewById<View>(R.id.activate_letter) as TextView
        val text = SpannableString(applicationContext?.getString(R.string.onboarding_activate_later))
        // The UnderlineSpan covers index 0 to text.length, so the whole string is underlined, and
        // an empty string shows no underline.
        text.setSpan(UnderlineSpan(), 0, text.length, 0)
        textLater.text = text


    }

    override fun onPageShown() {

    }

    override fun onPageHidden() {

    }
}
