/*
 * Wraps each login state from the repository in LoginStateChange, which reduce stores in
 * loginState.
 */
package ru.ralvodex.switips.domain.authentication

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object ToLoginStateChange: (LceStateGeneric<Unit, Throwable>) -> AuthenticationModelImpl.Result {
  override fun invoke(p1: LceStateGeneric<Unit, Throwable>): AuthenticationModelImpl.Result {
    return AuthenticationModelImpl.Result.LoginStateChange(p1)
  }
}
