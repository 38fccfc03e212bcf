/*
 * Checks whether the app's accessibility service is enabled and sends the user to the system
 * accessibility settings. isAccessibilityEnabled splits the secure setting of enabled services on
 * ':' and compares each entry with the service component. openAccessibilitySettings may first
 * store a return intent in CoreSettings and schedule a toast. It then starts the settings screen.
 * The toast is posted 500 ms later, after that start has been requested.
 */
package com.torlatec.onboarding

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import com.torlatec.accessibility.app.AccessibilityService
import com.torlatec.accessibility.settings.CoreSettings

object OnboardingHelper {

    /**
     * Checks whether the app's accessibility service is listed as enabled in the system settings
     */
    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean {
        val service = ComponentName(context, AccessibilityService::class.java)
        val accessibilityFound: Boolean

        // The splitter is stateful: setString resets it, and next walks the entries one at a time.
        val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')

        val settingValue = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        )

        // getString returns null when the setting is absent, and that case counts as not enabled.
        if (settingValue != null) {
            mStringColonSplitter.setString(settingValue)
            accessibilityFound =
                generateSequence {
                    if (mStringColonSplitter.hasNext()) {
                        mStringColonSplitter.next()
                    } else null
                }.any { settingString ->
                    ComponentName.unflattenFromString(settingString)?.
                        let { componentName ->
                            componentName == service
                        } ?: false
                }
        } else {
            accessibilityFound = false
        }

        return accessibilityFound
    }

    /**
     * Stores the intent to return to after accessibility is enabled and opens the accessibility settings
     * [activityToFinish] is the activity the stored intent points to
     * If [toastText] is not null it is shown to the user as a toast
     */
    @JvmStatic
    fun openAccessibilitySettings(
        context: Context,
        activityToFinish: Class<out Activity>? = null,
        toastText: String? = null,
        isUserLogin: Boolean
    ) {
        CoreSettings.apply {
            // With no activityToFinish, an intent stored earlier in CoreSettings is left
            // unchanged.
            if (activityToFinish != null) {
                returnedEnabledAccessibilityIntent = Intent(context, activityToFinish).apply {
                    // Assigning flags replaces any existing ones. NEW_TASK lets the intent be
                    // started from a non-activity context.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }.putExtra("isUserLogin", isUserLogin)
            }
        }
        toastText?.let {
            showToast(context, it)
        }
        showAccessibilitySettings(context)
    }

    private fun showAccessibilitySettings(context: Context?) {
        val accessibilitySettingsIntent =
            Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS)
        accessibilitySettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        accessibilitySettingsIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        accessibilitySettingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        // A null context means nothing is started.
        context?.startActivity(accessibilitySettingsIntent)
    }

    private fun showToast(context: Context, text: String) {
        // A Handler built without a looper uses the calling thread's looper, so the caller needs
        // one, such as the main thread.
        Handler().postDelayed(
            {
                Toast.makeText(
                    context,
                    text,
                    Toast.LENGTH_LONG
                ).show()
            },
            500L
        )
    }
}
