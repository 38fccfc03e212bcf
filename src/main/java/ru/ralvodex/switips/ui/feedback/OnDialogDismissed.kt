/*
 * Payload-free feedback event; a plain class, so instances compare by identity.
 */
package ru.ralvodex.switips.ui.feedback

class OnDialogDismissed : ScreenEvent()
