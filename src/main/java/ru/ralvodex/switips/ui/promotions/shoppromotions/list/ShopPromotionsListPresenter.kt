/*
 * Runs the MVI screen that lists one shop's promotions. View clicks and the promotionModel streams
 * become ScreenEvents, reduce folds them into ViewState, and commandReducer turns refresh and
 * promotion clicks into side effects. Loading starts in onFirstAttach and again on refresh, and
 * results come back only through the model streams. A link click puts the promotion's activeRef in
 * gotoUrl, which stays set until the view reports the link opened.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions.list

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.domain.promotions.PromotionModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.promotions.shoppromotions.list.ShopPromotionsListScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class ShopPromotionsListPresenter(
  val shopId: String,
  private val screenScope: Scope,
  val promotionModel: PromotionModel,
  appRouter: Router<SwitipsRoute, in RouteContext>,
  private val resourceReader: ResourceReader,
  schedulers: AppSchedulers
) : BaseMviPresenter<ShopPromotionsListScreen.View, ViewState, ScreenEvent>(schedulers) {

  /**
   * Narrows the `in RouteContext` projection so that navigate can be called with a RouteContext;
   * the cast is unchecked.
   */
  @Suppress("UNCHECKED_CAST")
  private val router = appRouter as Router<SwitipsRoute, RouteContext>

  /**
   * Only refresh and promotion-open events yield an effect; every other event returns null and
   * causes none.
   */
  override fun commandReducer(previousState: ViewState, newState: ViewState, event: ScreenEvent) = when(event) {
    is RefreshActionsStarted -> loadActionsEffect()
    is OpenActionStarted -> selectActionEffect(event.promotion)
    else -> null
  }

  /**
   * A getter, so a new default ViewState is built on each read.
   */
  override val initialState get() = ViewState()

  override fun getIntents(): List<Observable<out ScreenEvent>> = listOf(
    intent { it.refreshClicks }.map { RefreshActionsStarted() },
    intent { promotionModel.shopActions() }
      .map {
        ActionsResult(it)
      },
    intent { promotionModel.loadShopActionsState }
      .map {
        // Copies the model's load state into LceStateGeneric and turns any error into a UI message
        // through resourceReader; a null error stays null.
        ActionsStateChange(LceStateGeneric(it.isLoading, it.content, it.error?.errorToUiMessage(resourceReader)))
      },
    intent { it.openLinkClicks }.map { OpenLinkStarted(it) },
    intent { it.openedLinkClicks }.map { OpenedLinkStarted() },
    intent { it.promotionClicks }.map { OpenActionStarted(it) }
  )

  override fun onFirstAttach() {
    promotionModel.loadShopActions(shopId)
  }

  /**
   * Refresh shows loading at once, before the model reports. Promotion clicks leave the state as
   * is because navigation happens in commandReducer.
   */
  override fun reduce(previousState: ViewState, event: ScreenEvent) = when(event) {
    is RefreshActionsStarted -> previousState.copy(actionsState = LceStateGeneric.loading())
    is ActionsResult -> previousState.copy(promotions = event.promotions)
    is ActionsStateChange -> previousState.copy(actionsState = event.state)
    is OpenLinkStarted -> previousState.copy(gotoUrl = event.promotion.activeRef)
    is OpenedLinkStarted -> previousState.copy(gotoUrl = null)
    is OpenActionStarted -> previousState
  }

  /**
   * router.navigate runs when commandReducer picks this effect, and the returned lambda only
   * invokes the result.
   */
  private fun selectActionEffect(promotion: Promotion): () -> ScreenEvent? {
    // The navigation is prepared right away; the returned effect only runs it.
    val navigation = router.navigate(SwitipsRoute.PromotionScreen(promotion),
      RouteContext(screenScope.name as String, RouterTransitionType.Fade))
    return {
      navigation()
      // No follow-up event is emitted after navigating.
      null
    }
  }

  /**
   * Returns no event because the reloaded promotions and load state come back through the
   * shopActions and loadShopActionsState intents.
   */
  private fun loadActionsEffect(): () -> ScreenEvent? = {
    promotionModel.loadShopActions(shopId)
    null
  }
}
