/*
 * Maps each Unit emission to a new QrCodeSendErrorDismissed event.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

private object QrCodeSendErrorDismissedMapper : Function<Unit, Any> {
    override fun apply(t: Unit): Any = QrCodeSendErrorDismissed()
}
