/*
 * Keeps only States that already hold a country-update result, for updateCountryState.
 */
package ru.ralvodex.switips.domain.balance.withdraw

import io.reactivex.functions.Predicate

internal object WithdrawModelImplUpdateCountryState1 : Predicate<WithdrawModelImpl.State> {
    override fun test(state: WithdrawModelImpl.State) = state.updateCountryStateChange != null
}
