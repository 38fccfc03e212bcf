/*
 * Passes only states holding a login result, guarding LoginStateMapper's non-null assertion.
 */
package ru.ralvodex.switips.domain.authentication

import io.reactivex.functions.Predicate

internal object LoginStateFilter: Predicate<AuthenticationModelImpl.State> {
  override fun test(t: AuthenticationModelImpl.State): Boolean {
    return (t.loginState != null)
  }
}
