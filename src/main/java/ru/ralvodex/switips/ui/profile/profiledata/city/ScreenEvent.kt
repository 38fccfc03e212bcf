/*
 * Sealed root of this screen's events, such as ProfileUpdateStateChanges.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city

sealed class ScreenEvent
