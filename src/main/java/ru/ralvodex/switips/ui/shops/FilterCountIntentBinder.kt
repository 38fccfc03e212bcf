/*
 * Supplies Mosby intent streams from the presenter's filter model, chosen by binderIndex. Index 0
 * gives the filter stream with consecutive equal values removed, and index 1 gives the raw stream.
 * Both require the presenter to be a StartShopsPresenter whose filter model is a
 * ShopsMapFilterModelImpl; otherwise the casts throw.
 */
package ru.ralvodex.switips.ui.shops

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import ru.ralvodex.switips.domain.shops.ShopsMapFilterModelImpl

@Suppress("UNCHECKED_CAST")
internal class FilterCountIntentBinder<V : MvpView, I>(val binderIndex: Int,
    val _presenter: Any?) : MviBasePresenter.ViewIntentBinder<V, I> {
  override fun bind(view: V): Observable<I> {
    when (binderIndex) {
      0 -> {
        val statesImpl = (_presenter as StartShopsPresenter).shopsMapFilterModel as ShopsMapFilterModelImpl
        val first = statesImpl.observeFilter()
        // distinctUntilChanged drops only back-to-back repeats, so a filter that returns to an
        // earlier value is still emitted.
        val filterObservable = first.distinctUntilChanged()
        return filterObservable as Observable<I>
      }
      1 -> {
        val statesImpl = (_presenter as StartShopsPresenter).shopsMapFilterModel as ShopsMapFilterModelImpl
        val intentObservable = statesImpl.observeFilter()
        return intentObservable as Observable<I>
      }
    }
    // Any index other than 0 or 1 ends in a NullPointerException.
    throw NullPointerException()
  }
}
