/*
 * Sealed base type for promotion search screen events, with no members of its own.
 */
package ru.ralvodex.switips.ui.promotions.search

sealed class ScreenEvent
