/*
 * Event with no data that marks a request to send the conversion.
 */
package ru.ralvodex.switips.ui.payments.convert

internal object ConvertFromToSend : ScreenEvent()
