/*
 * Exposes the confirm-recover state without the confirmed code, keeping its loading flag and
 * error. It throws on a null state, so ConfirmRecoverStateFilter must run first.
 */
package ru.ralvodex.switips.domain.authentication

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object ConfirmRecoverStateMapper: Function<AuthenticationModelImpl.State, LceStateGeneric<Unit, Throwable>> {
  override fun apply(t: AuthenticationModelImpl.State): LceStateGeneric<Unit, Throwable> {
    val confState = t.confirmRecoverState
    val hasNoContent = confState!!.content == null
    val result = !hasNoContent
    // Content "1234" becomes Unit, and null content stays null.
    return LceStateGeneric(confState.isLoading, if (result) Unit else null, confState.error)
  }
}
