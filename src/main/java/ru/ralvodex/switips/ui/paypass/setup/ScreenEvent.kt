/*
 * Sealed base type for setup screen events, all in this package.
 */
package ru.ralvodex.switips.ui.paypass.setup

sealed class ScreenEvent
