/*
 * Sealed root of the screen events, so a when over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.profile.profiledata.namesurname

sealed class ScreenEvent
