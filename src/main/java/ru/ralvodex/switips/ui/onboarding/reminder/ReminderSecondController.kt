/*
 * Reminder onboarding page that, once its layout is created, posts a delayed task that moves a
 * circle overlay to the center of a target view.
 */
package ru.ralvodex.switips.ui.onboarding.reminder

import android.os.Handler
import android.view.View

import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.switips.ui.onboarding.OnboardingPage
import ru.ralvodex.switips.ui.onboarding.R
import ru.ralvodex.switips.ui.onboarding.view.CircleOverlayView

/**
 * Second screen
 */
class ReminderSecondController : BaseController(), OnboardingPage {


    override val layoutRes: Int
        get() = R.layout.reminder_second_controller


    override fun onViewCreated(rootView: View) {
        val circleOverlayView = rootView.findViewById<CircleOverlayView>(R.id.circleView)!!

        val target = rootView.findViewById<View>(R.id.circleRounded)!!


        // After 300 ms the task reads the target's position and size, for example x=100 and
        // width=41 give 100 + 41 / 2 = 120, because the halving is integer division.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                val x = target.x + target.width / 2
                val y = target.y + target.height / 2

                circleOverlayView.setCirclePosition(x.toFloat(), y.toFloat())

            }
        }, 300)


    }

    override fun onPageShown() {

    }

    override fun onPageHidden() {

    }

}
