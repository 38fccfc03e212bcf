/*
 * Maps each incoming Unit to a fresh RefreshStarted instance.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents4 : io.reactivex.functions.Function<Unit, RefreshStarted> {
  override fun apply(t: Unit): RefreshStarted = RefreshStarted()
}
