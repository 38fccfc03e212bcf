/*
 * Turns each Unit emission into a new QrCodeSendReportSuccessDismissed event, one instance per
 * emission.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function

import kotlin.Unit

internal object QrCodeSendReportSuccessDismissedMapper : Function<Unit, QrCodeSendReportSuccessDismissed> {
        override fun apply(state: Unit) = QrCodeSendReportSuccessDismissed()
    }
