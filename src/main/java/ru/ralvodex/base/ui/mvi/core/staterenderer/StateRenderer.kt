package ru.ralvodex.base.ui.mvi.core.staterenderer

import android.view.View

/**
 * Renders state into certain views
 */
interface StateRenderer<S> {

  /**
   * Binds a view this renderer renders into.
   */
  fun bindView(view: View)

  /**
   * Renders state from [previous] to [next]
   */
  fun render(previous: S, next: S)

  /**
   * Takes no state, unlike render, which always receives both previous and next.
   */
  fun reset()
}
