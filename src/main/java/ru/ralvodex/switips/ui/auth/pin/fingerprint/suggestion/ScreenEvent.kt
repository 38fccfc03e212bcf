/*
 * Sealed root of the screen's events, so reduce can match every subtype.
 */
package ru.ralvodex.switips.ui.auth.pin.fingerprint.suggestion

sealed class ScreenEvent
