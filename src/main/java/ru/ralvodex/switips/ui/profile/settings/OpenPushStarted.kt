/*
 * A singleton ScreenEvent object, so all uses share the one instance.
 */
package ru.ralvodex.switips.ui.profile.settings

object OpenPushStarted : ScreenEvent()
