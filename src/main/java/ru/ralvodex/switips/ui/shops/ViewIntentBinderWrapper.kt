/*
 * Lets a View-to-Observable function act as a Mosby ViewIntentBinder: bind calls the function on
 * the view and returns its stream.
 */
package ru.ralvodex.switips.ui.shops

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

internal class ViewIntentBinderWrapper(val function: Function1<StartShopsScreen.View, Observable<*>>) : MviBasePresenter.ViewIntentBinder<StartShopsScreen.View, Any> {
  /**
   * Only the static type changes; because of erasure, the stream's elements are not checked by
   * this cast.
   */
  @Suppress("UNCHECKED_CAST")
  override fun bind(view: StartShopsScreen.View): Observable<Any> {
    return function.invoke(view) as Observable<Any>
  }
}
