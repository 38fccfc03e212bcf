/*
 * Reminder onboarding page that inflates its layout and fills the close label with an underlined
 * string resource; the page callbacks do nothing.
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
 * Forth screen
 */
class ReminderForthController : BaseController(), OnboardingPage {

    override val layoutRes: Int
        get() = R.layout.reminder_forth_controller


    override fun onViewCreated(rootView: View) {
        val textLater = rootView.findViewById<View>(R.id.close) as TextView
        val text = SpannableString(applicationContext?.getString(R.string.onboardin_close))
        // The span runs from index 0 to text.length, so every character is underlined; an empty
        // string gets no visible underline.
        text.setSpan(UnderlineSpan(), 0, text.length, 0)
        textLater.text = text

    }

    override fun onPageShown() {

    }

    override fun onPageHidden() {

    }
}
