/*
 * Screen event with no data, kept as one shared instance.
 */
package ru.ralvodex.switips.ui.profile.profiledata.namesurname

internal object BackEvent : ScreenEvent()
