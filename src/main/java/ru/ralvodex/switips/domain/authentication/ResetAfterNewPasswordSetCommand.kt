/*
 * Expands a set-new-password result. A content state is emitted followed by
 * ResetAfterNewPasswordSet, so reduce records success before clearing the recovery fields. Loading
 * and error states pass through alone.
 */
package ru.ralvodex.switips.domain.authentication

import io.reactivex.Observable
import io.reactivex.functions.Function

internal object ResetAfterNewPasswordSetCommand: Function<AuthenticationModelImpl.Result.SetNewPasswordStateChange, Observable<AuthenticationModelImpl.Result>> {
  override fun apply(result: AuthenticationModelImpl.Result.SetNewPasswordStateChange): Observable<AuthenticationModelImpl.Result> {
    val isCompleted = result.state.isContent
    if (isCompleted) {
      val setStateChange = result
      val resetStateChange = AuthenticationModelImpl.Result.ResetAfterNewPasswordSet()
      return Observable.just(setStateChange, resetStateChange)
    } else {
      return Observable.just(result)
    }
  }
}
