/*
 * Maps each Unit emission to a new QrReportSendIntent event.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

private object QrCodeSendReportMapper : Function<Unit, Any> {
    override fun apply(t: Unit): Any = QrReportSendIntent()
}
