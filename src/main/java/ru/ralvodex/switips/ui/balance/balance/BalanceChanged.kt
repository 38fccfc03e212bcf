/*
 * A screen event carrying the current balances; equality, hashing and text all derive from that
 * list alone.
 */
package ru.ralvodex.switips.ui.balance.balance

import ru.ralvodex.switips.domain.entities.balance.Balance

data class BalanceChanged (val balances: List<Balance>) : ScreenEvent() {
    override fun toString() = "BalanceChanged(balances=$balances)"

    /**
     * Two events are equal only when their balance lists compare equal element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (other is BalanceChanged) {
            return balances == other.balances
        }
        return false
    }

    override fun hashCode(): Int {
        return balances.hashCode()
    }

}
