/*
 * Sealed base class with no members, so it cannot be instantiated directly.
 */
package ru.ralvodex.switips.ui.shops

sealed class ScreenEvent
