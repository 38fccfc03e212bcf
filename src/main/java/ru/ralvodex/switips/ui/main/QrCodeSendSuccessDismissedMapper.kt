/*
 * Converts each Unit emission into a new QrCodeSendSuccessDismissed event instance.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function

import kotlin.Unit

internal object QrCodeSendSuccessDismissedMapper : Function<Unit, QrCodeSendSuccessDismissed> {
        override fun apply(state: Unit) = QrCodeSendSuccessDismissed()
    }
