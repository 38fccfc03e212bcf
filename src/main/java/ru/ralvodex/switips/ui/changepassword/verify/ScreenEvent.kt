/*
 * Sealed root for verify screen events, so when expressions are exhaustive.
 */
package ru.ralvodex.switips.ui.changepassword.verify

sealed class ScreenEvent
