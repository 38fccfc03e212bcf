package ru.ralvodex.base.ui.mvi.core

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

/**
 * Forwards every emitted state to the view without a type check. Typing relies on callers.
 */
object BindIntentsViewStateConsumer : MviBasePresenter.ViewStateConsumer<MviView<Any?>, Any?> {
  override fun accept(view: MviView<Any?>, state: Any?) {
    view.renderState(state)
  }

}
