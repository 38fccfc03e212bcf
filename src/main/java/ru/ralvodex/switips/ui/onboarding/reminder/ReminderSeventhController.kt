/*
 * Reminder onboarding page that plays an animated GIF bundled in raw resources and has a button
 * that opens this app's system details screen; all setup happens in onViewCreated.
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
 * Seventh screen
 */
class ReminderSeventhController : BaseController(), OnboardingPage {

    override val layoutRes: Int
        get() = R.layout.reminder_seven_controller


    override fun onViewCreated(rootView: View) {
        var videoView = rootView.findViewById<ImageView>(R.id.videoView)!!

        val simpleVideoUri = Uri.parse(
                StringBuilder("android.resource://")
                        .append(rootView.context.packageName)
                        .append("/raw/gif_second").toString()
        )

        rootView.getContext()?.let {
            Glide
                    .with(it)
                    .asGif()
                    .load(simpleVideoUri)
                    .into(videoView)
        }

        rootView.findViewById<View>(R.id.go_to_settings)!!.setOnClickListener {
            // Clicks do nothing while applicationContext is null.
            if (applicationContext != null) {
                val intent = Intent()
                intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package scheme with this app's package name picks which app's details screen
                // the settings action opens.
                val uri = Uri.fromParts("package", activity?.getApplicationContext()?.packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }
    }

    override fun onPageShown() {

    }

    override fun onPageHidden() {

    }

}
