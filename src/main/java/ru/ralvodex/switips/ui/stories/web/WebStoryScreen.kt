/*
 * Defines the web story screen: an empty state object and a View whose only intent is back.
 */
package ru.ralvodex.switips.ui.stories.web

import io.reactivex.Observable

import ru.ralvodex.base.ui.mvi.core.MviView

interface WebStoryScreen {
  object ViewState

  interface View: MviView<ViewState> {
    fun backIntent(): Observable<Unit>
  }

  interface ViewRenderer
}
