/*
 * Turns each Unit emission into a fresh QrCodeSendErrorDismissed event instance.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function

import kotlin.Unit

internal object QrCodeSendErrorDismissedMapper : Function<Unit, QrCodeSendErrorDismissed> {
        override fun apply(state: Unit) = QrCodeSendErrorDismissed()
    }
