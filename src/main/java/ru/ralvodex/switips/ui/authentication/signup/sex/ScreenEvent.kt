/*
 * Sealed root type for these screen events, so when-expressions over it can be exhaustive.
 */
package ru.ralvodex.switips.ui.authentication.signup.sex

sealed class ScreenEvent
