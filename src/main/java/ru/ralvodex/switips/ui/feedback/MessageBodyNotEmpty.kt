/*
 * Feedback event holding whether the message body has text, equal by flag.
 */
package ru.ralvodex.switips.ui.feedback

data class MessageBodyNotEmpty(val isNotEmpty: Boolean) : ScreenEvent()
