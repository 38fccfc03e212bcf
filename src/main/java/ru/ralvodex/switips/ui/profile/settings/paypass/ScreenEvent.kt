/*
 * Sealed base type grouping the pay pass screen's events, such as ProfileResult.
 */
package ru.ralvodex.switips.ui.profile.settings.paypass

sealed class ScreenEvent
