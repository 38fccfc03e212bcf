/*
 * Returns the stored send-code state, whose content is the login. It throws when the state is
 * null, so SendCodeStateFilter must run first.
 */
package ru.ralvodex.switips.domain.authentication

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object SendCodeStateMapper: Function<AuthenticationModelImpl.State, LceStateGeneric<String, Throwable>> {
  override fun apply(t: AuthenticationModelImpl.State): LceStateGeneric<String, Throwable> {
    return t.sendCodeState!!
  }
}
