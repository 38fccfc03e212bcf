/*
 * Sealed root for restore screen events; subclasses must share this package and module, so a when
 * over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.paypass.restore

sealed class ScreenEvent
