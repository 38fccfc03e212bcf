/*
 * Wraps a QR-report sending LCE state in the model's Result announcing that change; as a plain
 * Kotlin function object it can be passed straight to map.
 */
package ru.ralvodex.switips.domain.balance

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object SendQrReportStateMapper: (LceStateGeneric<Unit, Throwable>) -> BalanceModelImpl.Result.SendQrReportStateChange {

    override fun invoke(state: LceStateGeneric<Unit, Throwable>): BalanceModelImpl.Result.SendQrReportStateChange {
        return BalanceModelImpl.Result.SendQrReportStateChange(state)
    }
}
