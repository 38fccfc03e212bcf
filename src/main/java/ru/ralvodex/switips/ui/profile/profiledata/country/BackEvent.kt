/*
 * A screen event that carries no data and is a single shared instance.
 */
package ru.ralvodex.switips.ui.profile.profiledata.country

object BackEvent : ScreenEvent()
