/*
 * Stateless ScreenEvent singleton for the start of a birthday save, carrying no data.
 */
package ru.ralvodex.switips.ui.profile.profiledata.birthday

object SaveBirthdayStart : ScreenEvent()
