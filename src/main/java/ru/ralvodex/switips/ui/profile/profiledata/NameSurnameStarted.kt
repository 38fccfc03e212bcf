/*
 * Single shared event marking the start of name and surname editing.
 */
package ru.ralvodex.switips.ui.profile.profiledata

object NameSurnameStarted : ScreenEvent()
