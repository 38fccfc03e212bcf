/*
 * Sealed root of all feedback events, so a when over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.feedback

sealed class ScreenEvent
