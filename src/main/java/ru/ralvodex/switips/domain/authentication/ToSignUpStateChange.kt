/*
 * Wraps each sign-up state from the repository in SignUpStateChange, which reduce stores in
 * signUpState.
 */
package ru.ralvodex.switips.domain.authentication

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object ToSignUpStateChange: (LceStateGeneric<Unit, Throwable>) -> AuthenticationModelImpl.Result {
  override fun invoke(p1: LceStateGeneric<Unit, Throwable>): AuthenticationModelImpl.Result {
    return AuthenticationModelImpl.Result.SignUpStateChange(p1)
  }
}
