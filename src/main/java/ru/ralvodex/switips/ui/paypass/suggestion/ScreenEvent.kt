/*
 * Sealed base type for suggestion screen events, all in this package.
 */
package ru.ralvodex.switips.ui.paypass.suggestion

internal sealed class ScreenEvent
