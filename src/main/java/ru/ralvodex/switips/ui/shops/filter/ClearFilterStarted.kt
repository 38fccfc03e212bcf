/*
 * Filter screen event without fields; only its type is meaningful.
 */
package ru.ralvodex.switips.ui.shops.filter

internal class ClearFilterStarted : ScreenEvent()
