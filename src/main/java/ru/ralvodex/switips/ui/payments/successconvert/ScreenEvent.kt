/*
 * Sealed root of this screen's events, which keeps the presenter's when-expressions exhaustive.
 */
package ru.ralvodex.switips.ui.payments.successconvert

sealed class ScreenEvent
