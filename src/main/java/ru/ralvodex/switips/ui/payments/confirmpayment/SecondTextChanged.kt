/*
 * Event that carries a nullable integer for the second text.
 */
package ru.ralvodex.switips.ui.payments.confirmpayment

internal data class SecondTextChanged(
    val secondText: Int?
) : ScreenEvent()
