/*
 * Sealed base for this screen's events, so a when over it can cover every subclass.
 */
package ru.ralvodex.switips.ui.marketplace

sealed class ScreenEvent
