/*
 * Maps each Unit emission to a new QrCodeSendReportErrorDismissed event.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

private object QrCodeSendReportErrorDismissedMapper : Function<Unit, Any> {
    override fun apply(t: Unit): Any = QrCodeSendReportErrorDismissed()
}
