/*
 * Converter event without payload; not a data class, so equality is by identity.
 */
package ru.ralvodex.switips.ui.balance.accounts.converter

class SwitchStarted : ScreenEvent()
