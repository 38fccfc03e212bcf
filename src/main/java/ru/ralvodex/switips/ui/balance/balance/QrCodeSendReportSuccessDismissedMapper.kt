/*
 * Maps each Unit emission to a new QrCodeSendReportSuccessDismissed event.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

private object QrCodeSendReportSuccessDismissedMapper : Function<Unit, Any> {
    override fun apply(t: Unit): Any = QrCodeSendReportSuccessDismissed()
}
