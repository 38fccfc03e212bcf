/*
 * Event with no fields marking the start of a confirmed back action.
 */
package ru.ralvodex.switips.ui.paypass.setup

internal class SureBackStarted : ScreenEvent()
