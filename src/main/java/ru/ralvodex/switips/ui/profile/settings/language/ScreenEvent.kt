/*
 * Sealed base of the language screen events, so `when` checks over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.profile.settings.language

sealed class ScreenEvent
