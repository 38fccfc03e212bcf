package com.torlatec.accessibility.app

import android.view.accessibility.AccessibilityEvent

/**
 * The SDK's accessibility service (declared in the manifest; OnboardingHelper checks that the user
 * enabled it). The browser watching it did is not in this tree.
 */
class AccessibilityService : android.accessibilityservice.AccessibilityService() {
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
    }

    override fun onInterrupt() {
    }
}
