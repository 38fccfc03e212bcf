/*
 * A stateless ScreenEvent object, with one shared instance.
 */
package ru.ralvodex.switips.ui.profile.settings

object FingerprintUseStarted : ScreenEvent()
