/*
 * Callbacks the pager listener sends when an onboarding page becomes visible or leaves view.
 */
package ru.ralvodex.switips.ui.onboarding

interface OnboardingPage {
    fun onPageShown()

    fun onPageHidden()
}
