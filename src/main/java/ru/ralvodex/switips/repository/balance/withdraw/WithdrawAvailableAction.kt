/*
 * Completion callback of isWithdrawAvailable that emits one Unit on withdrawAvailableRelay.
 */
package ru.ralvodex.switips.repository.balance.withdraw

import io.reactivex.functions.Action

class WithdrawAvailableAction internal constructor(private val repository: WithdrawRepositoryImpl) : Action {
    override fun run() {
        repository.withdrawAvailableRelay.accept(Unit)
    }
}
