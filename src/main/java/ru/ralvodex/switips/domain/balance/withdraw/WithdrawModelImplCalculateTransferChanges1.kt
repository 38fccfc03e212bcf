/*
 * Keeps only States that already hold a transfer-calculation result, for calculateTransferChanges.
 */
package ru.ralvodex.switips.domain.balance.withdraw

import io.reactivex.functions.Predicate

internal object WithdrawModelImplCalculateTransferChanges1 : Predicate<WithdrawModelImpl.State> {
    override fun test(state: WithdrawModelImpl.State) = state.calculateTransferStateChange != null
}
