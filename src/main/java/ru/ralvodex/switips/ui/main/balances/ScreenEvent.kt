/*
 * Sealed root type that each event class in this package extends, which lets a when over it be
 * exhaustive.
 */
package ru.ralvodex.switips.ui.main.balances

sealed class ScreenEvent
