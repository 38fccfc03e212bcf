/*
 * A data-free ScreenEvent singleton; equality is identity.
 */
package ru.ralvodex.switips.ui.profile.profiledata.sex

object BackEvent : ScreenEvent()
