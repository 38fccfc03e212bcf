/*
 * Rebuilds the set-new-password state with its loading flag and error kept, and content set to
 * Unit when present and null otherwise. It throws on a null state, so SetNewPasswordStateFilter
 * must run first.
 */
package ru.ralvodex.switips.domain.authentication

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object SetNewPasswordStateMapper: Function<AuthenticationModelImpl.State, LceStateGeneric<Unit, Throwable>> {
  override fun apply(t: AuthenticationModelImpl.State): LceStateGeneric<Unit, Throwable> {
    val setState = t.setNewPasswordState
    val hasNoContent = setState!!.content == null
    val result = !hasNoContent
    return LceStateGeneric(setState.isLoading, if (result) Unit else null, setState.error)
  }
}
