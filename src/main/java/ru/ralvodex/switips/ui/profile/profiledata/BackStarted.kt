/*
 * Single shared event raised when a back action starts on the profile data screen.
 */
package ru.ralvodex.switips.ui.profile.profiledata

object BackStarted : ScreenEvent()
