/*
 * Maps any LCE state of a Unit-or-Throwable operation to the QrCodeOpenPartnerSearch event,
 * whichever state arrived.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object QrCodeOpenPartnerSearchMapper : Function<LceStateGeneric<Unit, Throwable>, QrCodeOpenPartnerSearch> {
        override fun apply(state: LceStateGeneric<Unit, Throwable>) = QrCodeOpenPartnerSearch
    }
