/*
 * Event wrapping a loading, content or error state whose error is a String. Two events are equal
 * when their states are equal, and hashing delegates to the state.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import ru.ralvodex.base.domain.entities.LceStateGeneric

class WithdrawTypeStateChange(
  val state: LceStateGeneric<Unit, String>
) : ScreenEvent() {
  override fun equals(other: Any?): Boolean {
    return this === other || other is WithdrawTypeStateChange && state == other.state
  }

  override fun hashCode(): Int {
    return state.hashCode()
  }

  override fun toString(): String {
    return "WithdrawTypeStateChange(state=$state)"
  }
}
