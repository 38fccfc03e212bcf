/*
 * Passes only states holding a sign-up result, guarding SignUpStateMapper's non-null assertion.
 */
package ru.ralvodex.switips.domain.authentication

import io.reactivex.functions.Predicate

internal object SignUpStateFilter: Predicate<AuthenticationModelImpl.State> {
  override fun test(t: AuthenticationModelImpl.State): Boolean {
    return (t.signUpState != null)
  }
}
