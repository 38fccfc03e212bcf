/*
 * Passes only states with a confirm-recover result, so ConfirmRecoverStateMapper's !! never sees
 * null.
 */
package ru.ralvodex.switips.domain.authentication

import io.reactivex.functions.Predicate

internal object ConfirmRecoverStateFilter: Predicate<AuthenticationModelImpl.State> {
  override fun test(t: AuthenticationModelImpl.State): Boolean {
    return (t.confirmRecoverState != null)
  }
}
