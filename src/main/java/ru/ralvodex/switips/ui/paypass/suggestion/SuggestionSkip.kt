/*
 * Declares SuggestionSkip, an internal ScreenEvent that carries no data of its own.
 */
package ru.ralvodex.switips.ui.paypass.suggestion

internal class SuggestionSkip : ScreenEvent()
