/*
 * Reads the finances refresh state out of a balance State; the !! throws when it is null, so
 * filter out null states beforehand.
 */
package ru.ralvodex.switips.domain.balance

import io.reactivex.functions.Function
import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object RefreshFinancesStateMapperState: Function<BalanceModelImpl.State, LceStateGeneric<Unit, Throwable>> {
    override fun apply(state: BalanceModelImpl.State): LceStateGeneric<Unit, Throwable> =
            state.refreshFinancesState!!
}
