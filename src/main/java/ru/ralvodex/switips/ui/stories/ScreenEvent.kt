/*
 * Sealed root of the stories screen events, so a when over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.stories

sealed class ScreenEvent
