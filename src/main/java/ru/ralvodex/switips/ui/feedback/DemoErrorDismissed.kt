/*
 * Feedback event with no payload; equality is by identity, not value.
 */
package ru.ralvodex.switips.ui.feedback

class DemoErrorDismissed : ScreenEvent()
