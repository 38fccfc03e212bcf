/*
 * Handles clicks on the onboarding start and close buttons, which behave the same: each marks both
 * onboarding flags as shown in the app preferences, then asks the host activity to finish
 * onboarding. The target must be the OnboardingController that built the buttons, since its screen
 * scope supplies the preferences model and its activity must implement OnboardingActivity.
 */
package ru.ralvodex.switips.ui.onboarding

import android.view.View
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.repositories.preferences.AppPreferencesRepositoryImpl

// index 0: start button, index 1: close button
class ButtonClickListener(private val index: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when(index) {
            // The preferences model is fetched from the screen scope twice, once per flag, and
            // both flags are written before the activity is told to finish.
            0 -> {
                (((target as OnboardingController).screenScope.getInstance(AppPreferencesModel::class.java, null) as AppPreferencesModelImpl)
                    .repository as AppPreferencesRepositoryImpl)
                    .preferences
                    .onboardingWasShowed()
                ((target.screenScope.getInstance(AppPreferencesModel::class.java, null) as AppPreferencesModelImpl)
                    .repository as AppPreferencesRepositoryImpl)
                    .preferences
                    .newOboardingWasShowed()

                val activity = target.activity

                // The activity is null once the controller is detached; the flags are still saved
                // then, but nothing is finished.
                if (activity != null) {
                    (activity as OnboardingActivity).finishOnboarding()
                }
            }
            1 -> {
                (((target as OnboardingController).screenScope.getInstance(AppPreferencesModel::class.java, null) as AppPreferencesModelImpl)
                    .repository as AppPreferencesRepositoryImpl)
                    .preferences
                    .onboardingWasShowed()
                ((target.screenScope.getInstance(AppPreferencesModel::class.java, null) as AppPreferencesModelImpl)
                    .repository as AppPreferencesRepositoryImpl)
                    .preferences
                    .newOboardingWasShowed()

                val activity = target.activity

                if (activity != null) {
                    (activity as OnboardingActivity).finishOnboarding()
                }
            }
        }
    }
}
