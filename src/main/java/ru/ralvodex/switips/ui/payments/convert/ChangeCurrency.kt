package ru.ralvodex.switips.ui.payments.convert

/**
 * This singleton event has no payload, so repeated currency changes compare equal.
 */
internal object ChangeCurrency : ScreenEvent()
