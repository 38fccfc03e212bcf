/*
 * Declares the phones screen contract: a placeholder state and two intent streams that the
 * presenter consumes.
 */
package ru.ralvodex.switips.ui.shops.shop.phones

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

interface PhonesScreen {
  data class ViewState(
      val todoValue: Any
  )

  interface View : MviView<ViewState> {
    fun backPressIntent(): Observable<Unit>
    fun callPhoneIntent(): Observable<String>
  }
}
