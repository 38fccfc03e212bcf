/*
 * Feedback event without payload; separate instances are never equal to each other.
 */
package ru.ralvodex.switips.ui.feedback

class SendSuccessDismissed : ScreenEvent()
