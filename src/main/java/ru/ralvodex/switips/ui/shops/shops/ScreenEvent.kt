/*
 * Sealed root of the shops screen events, so when-branches over it can be exhaustive.
 */
package ru.ralvodex.switips.ui.shops.shops

sealed class ScreenEvent
