/*
 * Singleton feedback event with no data; all uses refer to one instance.
 */
package ru.ralvodex.switips.ui.feedback

object StartExit : ScreenEvent()
