/*
 * Closed base type of the converter screen's events, such as FromToResult and SwitchStarted.
 */
package ru.ralvodex.switips.ui.balance.accounts.converter

sealed class ScreenEvent
