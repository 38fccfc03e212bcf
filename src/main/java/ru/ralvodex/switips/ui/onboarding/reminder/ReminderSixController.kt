/*
 * Reminder onboarding page that plays an animated GIF bundled in raw resources and has a button
 * that opens the system accessibility settings; all setup happens in onViewCreated and the page
 * callbacks are empty.
 */
package ru.ralvodex.switips.ui.onboarding.reminder

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide

import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.switips.ui.onboarding.OnboardingPage
import ru.ralvodex.switips.ui.onboarding.R

/**
 * Six screen
 */
class ReminderSixController : BaseController(), OnboardingPage {

    override val layoutRes: Int
        get() = R.layout.reminder_six_controller


    override fun onViewCreated(rootView: View) {
        val videoView = rootView.findViewById<ImageView>(R.id.videoView)!!

        val simpleVideoUri = Uri.parse(
                StringBuilder("android.resource://")
                        .append(rootView.context.packageName)
                        .append("/raw/gif_first").toString()
        )
        rootView.getContext()?.let {
            Glide
                    .with(it)
                    .asGif()
                    .load(simpleVideoUri)
                    .into(videoView)
        }

        rootView.findViewById<View>(R.id.go_to_settings)!!.setOnClickListener {
            val mContext = applicationContext

            // start system accessibility settings
            if (mContext != null) {
                // Starting an activity from a context that is not an activity requires
                // FLAG_ACTIVITY_NEW_TASK; MULTIPLE_TASK and EXCLUDE_FROM_RECENTS then open the
                // settings as a separate task that does not appear in recents.
                val intent = Intent("android.settings.ACCESSIBILITY_SETTINGS")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                mContext.startActivity(intent)
            }
        }

    }

    override fun onPageShown() {

    }

    override fun onPageHidden() {

    }
}
