package ru.ralvodex.base.ui.mvi.core

/**
 * Forwards every emitted state to the view without a type check. Typing relies on callers.
 */
object BindIntentsViewStateConsumer {
  fun accept(view: MviView<Any?>, state: Any?) {
    view.renderState(state)
  }

}
