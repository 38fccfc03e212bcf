/*
 * Sealed parent for the sex screen's events, so when-matching can be exhaustive.
 */
package ru.ralvodex.switips.ui.profile.profiledata.sex

sealed class ScreenEvent
