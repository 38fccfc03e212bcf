/*
 * Sealed root for setup screen events, so when expressions are exhaustive.
 */
package ru.ralvodex.switips.ui.changepassword.setup

sealed class ScreenEvent
