/*
 * Singleton profile event with no data; all uses share one instance.
 */
package ru.ralvodex.switips.ui.profile

object OpenSilverStarted : ScreenEvent()
