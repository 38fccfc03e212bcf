/*
 * Payload-free ScreenEvent subtype for a request to change the license consent.
 */
package ru.ralvodex.switips.ui.authentication.signup

internal class LicenseConsentChangeRequested : ScreenEvent()
