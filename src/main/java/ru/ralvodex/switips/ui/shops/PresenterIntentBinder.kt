/*
 * Gives Mosby the presenter's filterRelay as an intent stream for binderIndex 0 or 1. Both indices
 * return the same relay, cast unchecked to Observable<I>, so both bindings observe the same
 * emissions.
 */
package ru.ralvodex.switips.ui.shops

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

@Suppress("UNCHECKED_CAST")
internal class PresenterIntentBinder<V : MvpView, I>(val binderIndex: Int,
    val _presenter: Any?) : MviBasePresenter.ViewIntentBinder<V, I> {
  override fun bind(view: V): Observable<I> {
    when (binderIndex) {
      0 -> {
        val intentObservable = (_presenter as StartShopsPresenter).filterRelay as Observable<I>
        return intentObservable
      }
      1 -> {
        val intentObservable = (_presenter as StartShopsPresenter).filterRelay as Observable<I>
        return intentObservable
      }
    }
    // Any index other than 0 or 1 ends in a NullPointerException.
    throw NullPointerException()
  }
}
