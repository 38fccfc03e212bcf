/*
 * Contract for the shop promotions MVI screen. View lists the input streams the presenter
 * subscribes to. ViewRenderer has one render method for each ViewState field. Each ViewState field
 * is nullable, and a null value is skipped by the matching renderer.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions.list

import io.reactivex.Observable

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

object ShopPromotionsListScreen {
  interface View: MviView<ViewState> {
    val refreshClicks: Observable<Unit>
    val promotionClicks: Observable<Promotion>
    val openedLinkClicks: Observable<Unit>
    val openLinkClicks: Observable<Promotion>
  }

  interface ViewRenderer {
    fun renderPromotions(promotions: List<Promotion>?)
    fun renderState(state: LceStateGeneric<Unit, String>?)
    fun renderGotoUrl(gotoUrl: String?)
  }

  /**
   * All fields default to null, so an empty ViewState() renders nothing.
   */
  data class ViewState(
      val gotoUrl: String? = null,
      val promotions: List<Promotion>? = null,
      val actionsState: LceStateGeneric<Unit, String>? = null
  )
}
