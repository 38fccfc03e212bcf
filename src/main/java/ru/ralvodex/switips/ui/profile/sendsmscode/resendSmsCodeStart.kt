/*
 * Singleton screen event with no data, where the object itself is the signal.
 */
package ru.ralvodex.switips.ui.profile.sendsmscode

object resendSmsCodeStart : ScreenEvent()
