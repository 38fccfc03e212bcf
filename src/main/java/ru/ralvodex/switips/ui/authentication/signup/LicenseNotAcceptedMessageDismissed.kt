/*
 * Payload-free ScreenEvent subtype for dismissing the license-not-accepted message.
 */
package ru.ralvodex.switips.ui.authentication.signup

internal class LicenseNotAcceptedMessageDismissed : ScreenEvent()
