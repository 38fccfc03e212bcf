/*
 * Keeps only States that already hold a transfer outcome, for transferChanges.
 */
package ru.ralvodex.switips.domain.balance.withdraw

import io.reactivex.functions.Predicate

internal object WithdrawModelImplTransferChanges1 : Predicate<WithdrawModelImpl.State> {
    override fun test(state: WithdrawModelImpl.State) = state.transferStateChange != null
}
