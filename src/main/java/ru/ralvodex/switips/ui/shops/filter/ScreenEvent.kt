/*
 * Sealed root type, so every subclass must share this package and module.
 */
package ru.ralvodex.switips.ui.shops.filter

sealed class ScreenEvent
