/*
 * Implemented by the host activity so onboarding buttons can end onboarding.
 */
package ru.ralvodex.switips.ui.onboarding

interface OnboardingActivity {
    fun finishOnboarding()
}
