/*
 * Event with no data that marks a back navigation request.
 */
package ru.ralvodex.switips.ui.payments.convert

internal object BackStarted : ScreenEvent()
