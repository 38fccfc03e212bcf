/*
 * Sealed root of the sign-up events, so a when over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.authentication.signup

internal sealed class ScreenEvent
