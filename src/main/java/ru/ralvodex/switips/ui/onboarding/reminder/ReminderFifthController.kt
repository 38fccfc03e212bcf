/*
 * Reminder onboarding page that only inflates its layout and leaves view setup and the page shown
 * and hidden callbacks empty.
 */
package ru.ralvodex.switips.ui.onboarding.reminder

import android.view.View

import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.switips.ui.onboarding.OnboardingPage
import ru.ralvodex.switips.ui.onboarding.R

/**
 * Fifth screen
 */
class ReminderFifthController : BaseController(), OnboardingPage {


    override val layoutRes: Int
        get() = R.layout.reminder_fifth_controller


    override fun onViewCreated(rootView: View) {

    }

    override fun onPageShown() {

    }

    override fun onPageHidden() {

    }
}
