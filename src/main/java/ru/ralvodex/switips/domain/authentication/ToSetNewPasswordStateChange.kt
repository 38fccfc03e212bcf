/*
 * Returns the narrower SetNewPasswordStateChange type rather than Result, so
 * ResetAfterNewPasswordSetCommand can be flat-mapped directly over its output.
 */
package ru.ralvodex.switips.domain.authentication

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object ToSetNewPasswordStateChange: (LceStateGeneric<Unit, Throwable>) -> AuthenticationModelImpl.Result.SetNewPasswordStateChange {
  override fun invoke(p1: LceStateGeneric<Unit, Throwable>): AuthenticationModelImpl.Result.SetNewPasswordStateChange {
    return AuthenticationModelImpl.Result.SetNewPasswordStateChange(p1)
  }
}
