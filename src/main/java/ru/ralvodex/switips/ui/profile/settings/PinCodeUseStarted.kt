/*
 * A stateless ScreenEvent object with no fields, so all uses share the single instance.
 */
package ru.ralvodex.switips.ui.profile.settings

object PinCodeUseStarted : ScreenEvent()
