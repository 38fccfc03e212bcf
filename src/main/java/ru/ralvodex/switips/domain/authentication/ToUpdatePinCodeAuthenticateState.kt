/*
 * Wraps each pin-code authentication state in UpdatePinCodeAuthenticateState, which reduce stores
 * in pinCodeAuthenticateState.
 */
package ru.ralvodex.switips.domain.authentication

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object ToUpdatePinCodeAuthenticateState: (LceStateGeneric<Unit, Throwable>) -> AuthenticationModelImpl.Result {
  override fun invoke(p1: LceStateGeneric<Unit, Throwable>): AuthenticationModelImpl.Result {
    return AuthenticationModelImpl.Result.UpdatePinCodeAuthenticateState(p1)
  }
}
