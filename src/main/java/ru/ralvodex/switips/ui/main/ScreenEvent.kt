/*
 * Sealed base of the screen events, so subclasses must share its package and module and a when
 * over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.main

sealed class ScreenEvent
