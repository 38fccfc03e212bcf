/*
 * Sealed root of the withdraw events; subclasses must sit in this package and module.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

sealed class ScreenEvent
