/*
 * One scan step: reduces the previous pair's state with the event, asks the presenter for that
 * transition's effect, optionally logs both, and returns the new (state, effect) pair. The
 * previous pair's effect is not used here.
 */
package ru.ralvodex.base.ui.mvi.core

import io.reactivex.functions.BiFunction

import ru.ralvodex.base.ui.core.util.ellipsizeEnd

import timber.log.Timber

internal class BindIntentsStateReducer(
    private val presenter: BaseMviPresenter<*, Any?, Any?>
) : BiFunction<Any?, Any?, Any?> {

  override fun apply(oldState: Any, event: Any): Any {
    @Suppress("UNCHECKED_CAST")
    oldState as Pair<Any?, Any?>
    val newState = presenter.reduce(oldState.first, event)
    val effect = presenter.createEffect(oldState.first, newState, event)
    // The log shows the event and the new state shortened by ellipsizeEnd to 320 and 640
    // respectively.
    if (presenter.debugLogging) {
      Timber.d("""
            |==========================================
            |= Reduce after event:
            |=
            |= ${event.toString().ellipsizeEnd(320)}
            |=
            |= New state is:
            |=
            |= ${newState.toString().ellipsizeEnd(640)}
            |==========================================
            """.trimIndent()
      )
    }
    return Pair(newState, effect)
  }
}
