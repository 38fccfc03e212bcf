/*
 * Passes only states where a set-new-password result exists, guarding SetNewPasswordStateMapper's
 * non-null assertion.
 */
package ru.ralvodex.switips.domain.authentication

import io.reactivex.functions.Predicate

internal object SetNewPasswordStateFilter: Predicate<AuthenticationModelImpl.State> {
  override fun test(t: AuthenticationModelImpl.State): Boolean {
    return (t.setNewPasswordState != null)
  }
}
