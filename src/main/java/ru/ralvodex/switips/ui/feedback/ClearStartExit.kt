/*
 * Singleton feedback-screen event with no data; every use shares one instance.
 */
package ru.ralvodex.switips.ui.feedback

object ClearStartExit : ScreenEvent()
