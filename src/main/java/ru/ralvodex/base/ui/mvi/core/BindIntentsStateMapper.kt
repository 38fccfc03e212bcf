/*
 * Strips the effect from each (state, effect) pair, so only the state travels on.
 */
package ru.ralvodex.base.ui.mvi.core

import io.reactivex.functions.Function

object BindIntentsStateMapper : Function<Any?, Any?> {
  override fun apply(pair: Any): Any? {
    @Suppress("UNCHECKED_CAST")
    // unwrap from pair
    return (pair as Pair<Any, *>).first
  }
}
