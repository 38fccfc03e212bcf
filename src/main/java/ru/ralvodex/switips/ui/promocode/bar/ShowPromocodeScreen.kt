/*
 * Defines the MVI contract for displaying a promocode: a state with picture URL and text, a
 * renderer for both, and back-press and terms intents.
 */
package ru.ralvodex.switips.ui.promocode.bar

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

object ShowPromocodeScreen {
  data class ViewState(
      val pictureUrl: String,
      val promocodeText: String
  )

  interface ViewRenderer {
    fun render(pictureUrl: String, promocodeText: String)
  }

  interface View : MviView<ViewState> {
    fun backPressIntent(): Observable<Unit>
    fun termsActionShow(): Observable<Unit>
  }
}
