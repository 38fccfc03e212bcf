/*
 * Returns the stored sign-up state as is. It throws NullPointerException when the state is null,
 * so SignUpStateFilter must run first.
 */
package ru.ralvodex.switips.domain.authentication

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object SignUpStateMapper: Function<AuthenticationModelImpl.State, LceStateGeneric<Unit, Throwable>> {
  override fun apply(t: AuthenticationModelImpl.State): LceStateGeneric<Unit, Throwable> {
    return t.signUpState!!
  }
}
