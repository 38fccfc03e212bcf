/*
 * Screen event with no data, kept as one shared object instance.
 */
package ru.ralvodex.switips.ui.profile.profiledata

object SexChoiceStarted : ScreenEvent()
