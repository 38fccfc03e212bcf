/*
 * Maps each Unit emission to a new QrCodeSendSuccessDismissed event.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

private object QrCodeSendSuccessDismissedMapper : Function<Unit, Any> {
    override fun apply(t: Unit): Any = QrCodeSendSuccessDismissed()
}
