/*
 * Payload-free ScreenEvent subtype for a request to change the ads consent.
 */
package ru.ralvodex.switips.ui.authentication.signup

internal class AdsConsentChangeRequested : ScreenEvent()
