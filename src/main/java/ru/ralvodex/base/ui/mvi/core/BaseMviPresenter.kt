/*
 * Base Mosby MVI presenter that turns the subclass intents, together with its own events relay,
 * into states through reduce. It runs one side effect per transition and pushes each state to the
 * view's renderState.
 */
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

  /**
   * Ensures onFirstAttach runs once per presenter, on the first attachView and after the
   * superclass has handled that attach.
   */
  private var pendingInit = true

  val events: PublishRelay<EV> = PublishRelay.create()

  override fun attachView(view: V) {
    super.attachView(view)
    if (pendingInit) {
      onFirstAttach()
      pendingInit = false
    }
  }

  /**
   * Intents and the events published by effects are reduced in order on the main thread, where
   * each transition's effect is invoked before the state reaches the view.
   */
  override fun bindIntents() {
    @Suppress("UNCHECKED_CAST")
    val presenter = this as BaseMviPresenter<*, Any?, Any?>
    @Suppress("UNCHECKED_CAST")
    val intents = Observable.merge(createIntents() as List<Observable<Any>>).mergeWith(events as Observable<Any>)
    // scan starts from (initialState, null) and emits that seed first, so the view receives
    // initialState before any intent. Each later step yields (newState, effect), the effect runs
    // in doOnNext, and map keeps only the state.
    val states = intents
        .observeOn(schedulers.mainThread())
        .scan<Any>(Pair<Any?, Any?>(initialState, null), BindIntentsStateReducer(presenter))
        .doOnNext(BindIntentsEffectConsumer(presenter))
        .map(BindIntentsStateMapper)
    @Suppress("UNCHECKED_CAST")
    subscribeViewState(states as Observable<VS>, BindIntentsViewStateConsumer as ViewStateConsumer<V, VS>)
  }

  abstract fun reduce(state: VS, event: EV): VS
  /**
   * By default the effect comes from commandReducer, which returns none.
   */
  open fun createEffect(oldState: VS, newState: VS, event: EV): (() -> Any?)? = commandReducer(oldState, newState, event)
  open fun commandReducer(previousState: VS, newState: VS, event: EV): (() -> Any?)? = null
  abstract val initialState: VS
  open fun getIntents(): List<Observable<out EV>> = emptyList()
  open fun createIntents(): List<Observable<out EV>> = getIntents()
  open fun onFirstAttach() {}

  object BindIntentsViewStateConsumer : MviBasePresenter.ViewStateConsumer<MviView<Any?>, Any?> {
    override fun accept(view: MviView<Any?>, state: Any) {
      view.renderState(state)
    }

  }
}
