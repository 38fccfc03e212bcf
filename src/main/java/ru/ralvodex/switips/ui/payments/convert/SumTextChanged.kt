/*
 * Event that carries the current amount text, which may be null.
 */
package ru.ralvodex.switips.ui.payments.convert

internal data class SumTextChanged(val sumText: String?) : ScreenEvent()
