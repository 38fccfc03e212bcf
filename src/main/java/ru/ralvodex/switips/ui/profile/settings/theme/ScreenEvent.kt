/*
 * Sealed base type for the theme screen's events, distinct from the pay pass type of the same
 * name.
 */
package ru.ralvodex.switips.ui.profile.settings.theme

sealed class ScreenEvent
