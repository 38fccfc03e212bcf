/*
 * Stories screen event that carries no data, marking the start of a back action.
 */
package ru.ralvodex.switips.ui.stories

internal class BackStarted : ScreenEvent()
