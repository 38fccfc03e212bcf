/*
 * Wraps each logout state from the repository in LogoutStateChange, which reduce stores in
 * logoutState.
 */
package ru.ralvodex.switips.domain.authentication

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object ToLogoutStateChange: (LceStateGeneric<Unit, Throwable>) -> AuthenticationModelImpl.Result {
  override fun invoke(p1: LceStateGeneric<Unit, Throwable>): AuthenticationModelImpl.Result {
    return AuthenticationModelImpl.Result.LogoutStateChange(p1)
  }
}
