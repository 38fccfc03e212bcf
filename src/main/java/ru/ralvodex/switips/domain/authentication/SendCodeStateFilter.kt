/*
 * Passes only states where a send-code result exists, so SendCodeStateMapper's !! never sees null.
 */
package ru.ralvodex.switips.domain.authentication

import io.reactivex.functions.Predicate

internal object SendCodeStateFilter: Predicate<AuthenticationModelImpl.State> {
  override fun test(t: AuthenticationModelImpl.State): Boolean {
    return (t.sendCodeState != null)
  }
}
