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
   * Renders [state], coming from [previousState] (null for a new view)
   */
  fun render(state: S, previousState: S?)

  /**
   * Takes no state, unlike render, which always receives both previous and next.
   */
  fun reset()
}
