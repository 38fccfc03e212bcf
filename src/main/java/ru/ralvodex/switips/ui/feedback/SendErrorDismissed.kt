/*
 * Plain feedback event with no fields; instances compare by reference only.
 */
package ru.ralvodex.switips.ui.feedback

class SendErrorDismissed : ScreenEvent()
