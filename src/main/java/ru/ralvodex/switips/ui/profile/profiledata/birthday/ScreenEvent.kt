/*
 * Sealed root of the birthday screen's events, so a when over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.profile.profiledata.birthday

sealed class ScreenEvent
