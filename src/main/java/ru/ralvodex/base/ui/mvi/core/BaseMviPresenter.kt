package ru.ralvodex.base.ui.mvi.core

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers

abstract class BaseMviPresenter<V : MviView<in VS>, VS, EV>(
    val schedulers: AppSchedulers,
    val cacheResults: Boolean = false,
    val debugLogging: Boolean = false
) : MviBasePresenter<V, VS>() {

  private var pendingInit = true

  val events: PublishRelay<EV> = PublishRelay.create()

  /**
   * onFirstAttach runs once per presenter instance, after the first super.attachView. Later
   * re-attachments skip it.
   */
  override fun attachView(view: V) {
    super.attachView(view)
    if (pendingInit) {
      onFirstAttach()
      pendingInit = false
    }
  }

  abstract fun reduce(state: VS, event: EV): VS
  /**
   * The returned function is invoked later. A null result publishes no event.
   */
  abstract fun createEffect(oldState: VS, newState: VS, event: EV): () -> EV?
  abstract fun getInitialState(): VS
  abstract fun getIntents(): List<Observable<out EV>>
  open fun onFirstAttach() {}
}
