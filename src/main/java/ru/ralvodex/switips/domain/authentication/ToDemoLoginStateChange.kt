/*
 * Wraps a demo-login state in LoginStateChange, so demo and regular logins share loginState and
 * authenticationState.
 */
package ru.ralvodex.switips.domain.authentication

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object ToDemoLoginStateChange: (LceStateGeneric<Unit, Throwable>) -> AuthenticationModelImpl.Result {
  override fun invoke(p1: LceStateGeneric<Unit, Throwable>): AuthenticationModelImpl.Result {
    return AuthenticationModelImpl.Result.LoginStateChange(p1)
  }
}
