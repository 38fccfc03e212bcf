/*
 * Select screen event holding the loaded balances. equals and hashCode use the list's contents, so
 * two results with equal lists are equal events.
 */
package ru.ralvodex.switips.ui.balance.accounts.select

import ru.ralvodex.switips.domain.entities.balance.Balance

class BalanceResult(val balances: List<Balance>) : ScreenEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalanceResult) return false
        if (balances != other.balances) return false
        return true
    }

    override fun hashCode(): Int {
        return balances.hashCode()
    }

    override fun toString(): String {
        return "BalanceResult(balances=$balances)"
    }
}
