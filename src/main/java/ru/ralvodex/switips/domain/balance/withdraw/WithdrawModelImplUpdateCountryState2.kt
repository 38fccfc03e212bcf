/*
 * Unwraps a State's country-update slot; its !! throws on null, so it must follow the matching
 * predicate.
 */
package ru.ralvodex.switips.domain.balance.withdraw

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object WithdrawModelImplUpdateCountryState2 : Function<WithdrawModelImpl.State, LceStateGeneric<Unit, Throwable>> {
    override fun apply(state: WithdrawModelImpl.State) = state.updateCountryStateChange!!
}
