/*
 * A singleton screen event with no payload, for the start of opening the filter.
 */
package ru.ralvodex.switips.ui.balance.balance.details

object OpenFilterStarted : ScreenEvent()
