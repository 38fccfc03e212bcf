/*
 * Replaces each Unit value with a newly constructed OpenedLinkStarted object.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents48 : io.reactivex.functions.Function<Unit, OpenedLinkStarted> {
  override fun apply(t: Unit): OpenedLinkStarted = OpenedLinkStarted()
}
