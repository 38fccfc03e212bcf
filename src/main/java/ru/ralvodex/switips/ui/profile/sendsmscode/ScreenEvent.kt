/*
 * Sealed root of the screen events, and each event here extends it.
 */
package ru.ralvodex.switips.ui.profile.sendsmscode

sealed class ScreenEvent()
