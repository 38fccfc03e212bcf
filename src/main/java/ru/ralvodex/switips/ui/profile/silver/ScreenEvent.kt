/*
 * Sealed base for these screen events, so a when over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.profile.silver

sealed class ScreenEvent
