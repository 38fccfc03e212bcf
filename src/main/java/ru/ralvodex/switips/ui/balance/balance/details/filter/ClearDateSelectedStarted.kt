/*
 * Data-free singleton screen event; subscribers can only react to its arrival.
 */
package ru.ralvodex.switips.ui.balance.balance.details.filter

object ClearDateSelectedStarted : ScreenEvent()
