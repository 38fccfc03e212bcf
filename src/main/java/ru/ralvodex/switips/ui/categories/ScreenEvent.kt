/*
 * Sealed base for the screen events declared in this package.
 */
package ru.ralvodex.switips.ui.categories

sealed class ScreenEvent
