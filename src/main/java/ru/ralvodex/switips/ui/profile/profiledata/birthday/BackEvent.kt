/*
 * Screen event with no data, kept as one shared object instance.
 */
package ru.ralvodex.switips.ui.profile.profiledata.birthday

object BackEvent : ScreenEvent()
