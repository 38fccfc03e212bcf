/*
 * Passes only states holding a logout result, guarding LogoutStateMapper's non-null assertion.
 */
package ru.ralvodex.switips.domain.authentication

import io.reactivex.functions.Predicate

internal object LogoutStateFilter: Predicate<AuthenticationModelImpl.State> {
  override fun test(t: AuthenticationModelImpl.State): Boolean {
    return (t.logoutState != null)
  }
}
