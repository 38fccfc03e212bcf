/*
 * Sealed root of this package's screen events, so `when` over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.profile.profiledata.country

sealed class ScreenEvent()
