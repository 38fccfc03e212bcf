/*
 * Singleton screen event with no payload; every emission is the same instance.
 */
package ru.ralvodex.switips.ui.balance.balance.details.filter

object FilterDateBackStarted: ScreenEvent()
