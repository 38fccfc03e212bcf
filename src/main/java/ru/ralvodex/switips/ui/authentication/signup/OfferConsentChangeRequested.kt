/*
 * Payload-free ScreenEvent subtype for a request to change the offer consent.
 */
package ru.ralvodex.switips.ui.authentication.signup

internal class OfferConsentChangeRequested : ScreenEvent()
