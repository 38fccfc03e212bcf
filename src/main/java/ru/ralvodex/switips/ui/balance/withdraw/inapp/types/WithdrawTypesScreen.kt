/*
 * Contract for the withdrawal-type screen: the view exposes variant selections and back clicks as
 * streams and renders a ViewState whose optional list of WithdrawVariantInfo is paired with an
 * optional WithdrawType.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.types

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawType
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo

object WithdrawTypesScreen {

  interface View : MviView<ViewState> {
    fun variantSelections(): Observable<WithdrawVariantInfo>
    fun backClicks(): Observable<Unit>
  }

  interface ViewRenderer {
    fun render(pair: Pair<List<WithdrawVariantInfo>?, WithdrawType?>?)
  }

  data class ViewState(
    val withdrawTypes: Pair<List<WithdrawVariantInfo>?, WithdrawType?>? = null
  )
}
