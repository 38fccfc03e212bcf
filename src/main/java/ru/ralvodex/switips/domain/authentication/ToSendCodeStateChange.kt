/*
 * Wraps each send-code state, whose content is the login, in SendCodeStateChange for storage in
 * sendCodeState.
 */
package ru.ralvodex.switips.domain.authentication

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object ToSendCodeStateChange: (LceStateGeneric<String, Throwable>) -> AuthenticationModelImpl.Result {
  override fun invoke(p1: LceStateGeneric<String, Throwable>): AuthenticationModelImpl.Result {
    return AuthenticationModelImpl.Result.SendCodeStateChange(p1)
  }
}
