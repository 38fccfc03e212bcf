/*
 * Maps each Unit emission to a newly built ShowStarted event.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function

internal class ShowStartedMapper : Function<Unit, ShowStarted> {
  companion object {
    val INSTANCE = ShowStartedMapper()
  }
  override fun apply(t: Unit): ShowStarted {
    return ShowStarted()
  }
}
