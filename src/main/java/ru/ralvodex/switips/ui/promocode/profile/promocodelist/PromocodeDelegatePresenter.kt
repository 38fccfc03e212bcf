/*
 * Handles the promocode-specific events of the promocode list screen. reduce maps each event to a
 * new view state. createEffect is given the states before and after that change and returns an
 * optional deferred action. The deferred actions navigate through the router, open a shop link, or
 * ask the model to load a promocode, and each lambda returns null, so none produces a follow-up
 * event. Copying to the clipboard happens directly inside createEffect.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

import android.content.ClipData
import android.content.ClipboardManager

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.promocode.PromocodeModel
import ru.ralvodex.switips.ui.core.util.WebManager
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import timber.log.Timber

import toothpick.Scope

class PromocodeDelegatePresenter(
  private var clipboardManager: ClipboardManager,
  appRouter: Router<SwitipsRoute, in RouteContext>,
  val promocodeModel: PromocodeModel,
  resourceReader: ResourceReader,
  private val webManager: WebManager,
  private val scope: Scope
) {

  private val router: Router<SwitipsRoute, RouteContext>

  init {
    router=appRouter as Router<SwitipsRoute, RouteContext>
  }

  /**
   * The when is exhaustive over the sealed events. Only the textPromocode, promotion and error
   * fields ever change.
   */
  fun reduce(state: PromocodeListScreen.ViewState, event: PromocodeEvent): PromocodeListScreen.ViewState =
    when(event) {
      is ShowTextPromocode  -> state.copy(textPromocode = event.code)
      is ShowImagePromocode -> state
      is DismissCopyTextPromocodeStarted -> state.copy(textPromocode = null)
      is CopyTextPromocodeStarted -> state.copy(textPromocode = null)
      is GetPromocode -> state.copy(promotion = event.promotion)
      is LoadPromocodeState -> state.copy(error = event.state.error)
      is StartGotoShop -> state
      is StartOpenRule -> state.copy(promotion = null)
    }

  fun createEffect(prevState: PromocodeListScreen.ViewState, newState: PromocodeListScreen.ViewState, event: PromocodeEvent): (() -> PromocodeEvent?)? = when(event) {
    is CopyTextPromocodeStarted -> {
      Timber.e("copy %s", prevState.textPromocode)
      val labelStr = ""
      // Reads prevState because reduce has already set textPromocode to null in newState. The copy
      // runs here, not in a returned effect.
      ClipData.newPlainText(labelStr, prevState.textPromocode)?.let { clip ->
        clipboardManager?.setPrimaryClip(clip)
      }
      null
    }
    is ShowImagePromocode -> {
      // Yields no effect when no promotion is in state. navigateTo builds the navigation now, but
      // it runs only when the effect is invoked.
      newState.promotion?.let { promotion ->
        val router = router as ConductorAppRouter
        val screen = SwitipsRoute.ShowPromocodeScreen(event.code, false, event.promocodeText, promotion)
        val stateStr = scope.name as String
        val routerTransitionType = RouterTransitionType.Fade
        val context = RouteContext(stateStr, routerTransitionType)
        val navigation = router.navigateTo(screen, context)
        val effect: () -> PromocodeEvent? = {
          navigation()
          null
        }
        effect
      }
    }
    is StartGotoShop -> {
      newState.promotion?.let { promotion ->
        {
          webManager.openUrl(promotion.activeRef)
          null
        }
      }
    }
    is GetPromocode -> {
      {
        promocodeModel.loadGetPromocode(event.promotion.id)
        null
      }
    }
    is StartOpenRule -> {
      // Uses prevState because reduce clears promotion for this event, so newState holds no
      // promotion to open.
      prevState.promotion?.let { promotion ->
        val router = router as ConductorAppRouter
        val screen = SwitipsRoute.PromotionScreen(promotion, true)
        val state = scope.name as String
        val transitionType = RouterTransitionType.Fade
        val context = RouteContext(state, transitionType)
        val navigation = router.navigateTo(screen, context)
        val effect: () -> PromocodeEvent? = {
          navigation()
          null
        }
        effect
      }
    }
    else -> null
  }
}
