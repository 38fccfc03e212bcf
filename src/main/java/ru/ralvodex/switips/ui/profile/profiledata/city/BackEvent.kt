/*
 * Data-free singleton event of the city package's ScreenEvent type for going back.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city

object BackEvent : ScreenEvent()
