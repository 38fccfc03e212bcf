/*
 * Singleton screen event with no payload that signals a reset.
 */
package ru.ralvodex.switips.ui.promotions.filter

internal object ResetStarted : ScreenEvent()
