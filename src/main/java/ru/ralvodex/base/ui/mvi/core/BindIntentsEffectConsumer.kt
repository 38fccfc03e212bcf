package ru.ralvodex.base.ui.mvi.core

import io.reactivex.functions.Consumer

/**
 * Invokes the effect produced by each state transition and publishes
 * the event it returns, if any, to the presenter's events
 * */
internal class BindIntentsEffectConsumer(
    private val presenter: BaseMviPresenter<*, Any?, Any?>
) : Consumer<Any?> {

  override fun accept(any: Any?) {
    @Suppress("UNCHECKED_CAST")
    any as Pair<Any?, (() -> Any?)?>
    // A missing effect, and an effect that returns null or Unit, publish nothing.
    val event = any.second?.invoke()
    if (event != null && event != Unit) {
      presenter.events.accept(event)
    }
  }
}
