/*
 * Converts each Unit emission into a new QrReportSendIntent instance for the presenter.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function

import kotlin.Unit

internal object QrReportSendIntentMapper : Function<Unit, QrReportSendIntent> {
        override fun apply(state: Unit) = QrReportSendIntent()
    }
