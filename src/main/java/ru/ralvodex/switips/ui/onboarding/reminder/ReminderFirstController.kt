/*
 * Reminder onboarding page that inflates its layout and hides its start control; the page
 * callbacks do nothing.
 */
package ru.ralvodex.switips.ui.onboarding.reminder

import android.view.View

import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.switips.ui.onboarding.OnboardingPage
import ru.ralvodex.switips.ui.onboarding.R

/**
 * First screen
 */
class ReminderFirstController : BaseController(), OnboardingPage {

    override val layoutRes: Int
        get() = R.layout.reminder_first_controller


    override fun onViewCreated(rootView: View) {
        val start = rootView.findViewById<View>(R.id.onboarding_start)

        // The safe call skips hiding when the layout has no view with that id.
        start?.visibility = View.GONE
    }


    override fun onPageShown() {

    }

    override fun onPageHidden() {

    }

}
