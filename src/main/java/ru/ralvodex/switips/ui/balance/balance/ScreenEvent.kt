/*
 * Sealed root of the screen events: subclasses must stay in this package and module, so a when
 * over it can be exhaustive.
 */
package ru.ralvodex.switips.ui.balance.balance

sealed class ScreenEvent
