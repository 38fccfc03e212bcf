/*
 * Parses a stored PIN store state string through the toPinCodeStoreState extension as a plain
 * function.
 */
package ru.ralvodex.switips.repository.authentication

import authentication.PinCodeStoreState
import authentication.toPinCodeStoreState

object PinCodeStoreStateParser : (String) -> PinCodeStoreState {

  override fun invoke(pinCodeStoreState: String): PinCodeStoreState{
    return pinCodeStoreState.toPinCodeStoreState()
  }

}
