/*
 * Passes only balance States that carry a QR-code sending state, guarding the matching mapper's !!
 * against null.
 */
package ru.ralvodex.switips.domain.balance

import io.reactivex.functions.Predicate

internal object QrCodeSendStatePredicate: Predicate<BalanceModelImpl.State> {
    override fun test(state: BalanceModelImpl.State): Boolean =
            state.sendQrCodeState != null
}
