/*
 * Reads the completed-recovery counter, which is never null, so no filter precedes this mapper.
 */
package ru.ralvodex.switips.domain.authentication

import io.reactivex.functions.Function

internal object RestorePasswordSuccessCountMapper: Function<AuthenticationModelImpl.State, Int> {
  override fun apply(t: AuthenticationModelImpl.State): Int {
    return t.restorePasswordSuccessCount
  }
}
