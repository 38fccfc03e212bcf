/*
 * Drives the shop-search step of accepting a purchase: it merges view intents and model streams
 * into ScreenEvent values, reduce folds each event into an immutable ViewState, and commandReducer
 * turns events into side effects such as model calls, routing or opening the scanner. Results from
 * the model come back as further events, so a send produces a PurchaseRegisterStateChange and a
 * ManualRegisterResultChange that then pick the next screen. Two mutable fields are shared state:
 * purchase must be set before any send, photo or scan command runs, and shopIds must be set before
 * the intents are bound, because Observable.just takes a single snapshot of it.
 */
package ru.ralvodex.switips.ui.accept.search

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.accept.AcceptSearchModel
import ru.ralvodex.switips.domain.entities.feedback.FeedbackType
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult
import ru.ralvodex.switips.ui.accept.scanopener.PurchaseScanOpener
import ru.ralvodex.switips.ui.accept.toConfirmQrError
import ru.ralvodex.switips.ui.accept.toManualRegisterError
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import timber.log.Timber
import toothpick.Scope
import java.util.concurrent.TimeUnit

class AcceptSearchPresenter(
  private val scope: Scope,
  appRouter: Router<SwitipsRoute, in RouteContext>,
  private val resourceReader: ResourceReader,
  private val acceptSearchModel: AcceptSearchModel,
  private val purchaseScanOpener: PurchaseScanOpener,
  schedulers: AppSchedulers
) : BaseMviPresenter<AcceptSearchScreen.View, AcceptSearchScreen.ViewState, ScreenEvent>(schedulers) {

  /**
   * The cast narrows the `in RouteContext` router to an exact RouteContext type so that push can
   * accept a RouteContext; it is unchecked.
   */
  @Suppress("UNCHECKED_CAST")
  private val router: Router<SwitipsRoute, RouteContext> = appRouter as Router<SwitipsRoute, RouteContext>
  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException, and every
   * send, scan and photo-route command reads it.
   */
  lateinit var purchase: Purchase
  var shopIds = listOf<String>()

  /**
   * A getter, so each access builds a fresh default ViewState.
   */
  override val initialState get() = AcceptSearchScreen.ViewState()

  override fun createIntents(): List<Observable<out ScreenEvent>> {
    // Empty queries are dropped and debounce waits for 2 seconds of quiet, so typing "ab" then
    // "abc" within that window emits only NameChanged("abc"); observeOn(ui) is needed because the
    // timed debounce emits on RxJava's computation scheduler.
    return listOf(
        intent { it.backIntent() }.map { BackStarted },
        intent { it.openFeedback() }.map { OpenFeedback },
        intent { it.queryIntent() }
            .filter { it.isNotEmpty() }
            .debounce(2, TimeUnit.SECONDS)
            .observeOn(schedulers.ui())
            .map { NameChanged(it) },
        intent { Observable.just(shopIds) }
            .filter { it.isNotEmpty() }
            .map { ShopLoadStart(it) },
        intent { acceptSearchModel.shops() }
            .filter { it.isContent() }
            .map { ShopsLoaded(it.requireContent().toAcceptShops()) },
        intent { acceptSearchModel.mapShops() }
            .filter { it.isContent() }
            .map { ShopsLoaded(it.requireContent().mapShopsToAcceptShops()) },
        intent { acceptSearchModel.registerResult() }
            .map { ManualRegisterResultChange(it) },
        intent { it.questionIntent() }
            .map { NoFoundPartnerDialog.ShowEvent },
        intent { it.choiseIntent() }.map { ChooseShop(it) },
        intent { it.registerErrorDialogDismissed() }.map { RegisterErrorDialogDismissed },
        intent { it.manualRegisterErrorDialogOpenScan() }.map { ManualRegisterErrorDialogOpenScan },
        intent { it.confirmIntent() }.map { StartSendWithPartner },
        intent { it.sendWithoutPartnerIntent() }.map { StartSendWithoutPartner },
        intent { it.sendWithPartnerIntent() }.map { StartRepeatScanPartner },
        intent { it.scanPartnerIntent() }.map { StartSendWithQrPartner(it) },
        intent { acceptSearchModel.registerState() }.map {
          // A null error stays null; otherwise it is turned into a manual-registration message via
          // resourceReader.
          val error = it.error?.toManualRegisterError(resourceReader)
          PurchaseRegisterStateChange(LceStateGeneric(it.isLoading, it.content, error))
        }
    )
  }

  override fun reduce(
      previousState: AcceptSearchScreen.ViewState,
      event: ScreenEvent
  ): AcceptSearchScreen.ViewState {
    // Events that only trigger side effects return previousState unchanged.
    return when (event) {
      is BackStarted,
      is OpenFeedback,
      is ShopLoadStart,
      is ManualRegisterErrorDialogOpenScan,
      is StartSendWithoutPartner,
      is StartSendWithPartner,
      is StartSendWithQrPartner,
      is NameChanged -> previousState
      is ShopsLoaded -> {
        previousState.copy(
            shopList = event.shops
        )
      }
      is NoFoundPartnerDialog.ShowEvent -> {
        // Unit acts as a one-shot signal; ClearEvent, which commandReducer returns for ShowEvent,
        // sets it back to null.
        previousState.copy(
            showNoFindPartnerEvent = Unit
        )
      }
      is NoFoundPartnerDialog.ClearEvent -> {
        previousState.copy(
            showNoFindPartnerEvent = null
        )
      }
      is ChooseShop -> {
        // The stored index is required later by StartSendWithPartner.
        previousState.copy(
            choice = event.index
        )
      }
      is ManualRegisterResultChange -> {
        // Only PartnerNeedConfirmQR changes state here; Success and ManualQrRequireImage are
        // handled as navigation in commandReducer.
        when (val result = event.result) {
          is PurchaseRegisterResult.PartnerNeedConfirmQR -> {
            val errorState = result.error.toConfirmQrError(resourceReader)
            previousState.copy(
                needConfirmQR = previousState.needConfirmQR.withError(errorState)
            )
          }
          else -> previousState
        }
      }
      is PurchaseRegisterStateChange -> {
        previousState.copy(
            manualRegisterState = event.state
        )
      }
      is RegisterErrorDialogDismissed -> {
        // Setting this to null removes the register state along with its error.
        previousState.copy(
            manualRegisterState = null
        )
      }
      is StartRepeatScanPartner -> {
        // The old QR error is cleared before the scanner is opened again.
        previousState.copy(
            needConfirmQR = previousState.needConfirmQR.withError(null)
        )
      }
    }
  }

  override fun commandReducer(
      previousState: AcceptSearchScreen.ViewState,
      newState: AcceptSearchScreen.ViewState,
      event: ScreenEvent
  ): (() -> Any?)? {
    // command(x) forms evaluate their argument, such as router.back(), while the command is being
    // built, whereas command { } defers its block until the command runs.
    return when (event) {
      is BackStarted -> command(router.back())
      is NameChanged -> command { acceptSearchModel.search(event.name) }
      is OpenFeedback -> command(router.navigateTo(SwitipsRoute.FeedbackScreen(FeedbackType.OTHER)))
      is NoFoundPartnerDialog.ShowEvent -> command(NoFoundPartnerDialog.ClearEvent)
      is StartSendWithPartner -> command {
        // If no shop has been chosen, choice is null and an IllegalArgumentException is thrown.
        acceptSearchModel.sendWithPartner(
            purchase = purchase,
            selectedPartnerIndex = newState.choice
                ?: throw IllegalArgumentException("selectedPartnerIndex")
        )
      }
      is StartSendWithoutPartner -> command { acceptSearchModel.sendWithoutPartner(purchase = purchase) }
      is ManualRegisterResultChange -> {
        // Success replaces the current screen and ManualQrRequireImage pushes the photo screen;
        // any other result produces no command.
        when (event.result) {
          is PurchaseRegisterResult.PartnerNeedConfirmQR -> command { Timber.d("Open Qr scanner screen") }
          is PurchaseRegisterResult.Success -> command(router.replaceWith(SwitipsRoute.ConsiderationScreen))
          is PurchaseRegisterResult.ManualQrRequireImage -> {
            val route = SwitipsRoute.PutPhotoScreen(purchase)
            // Throws ClassCastException if the scope name is not a String.
            val routeContext = RouteContext(scope.name as String)
            command(router.push(route, routeContext))
          }
          else -> null
        }
      }
      is ShopLoadStart -> command { acceptSearchModel.loadShops(event.shopsIds) }
      is StartSendWithQrPartner -> command {
        acceptSearchModel.sendWithQrPartner(
            purchase = purchase,
            qr = event.qrCode
        )
      }
      is ManualRegisterErrorDialogOpenScan -> command { purchaseScanOpener.openScan(purchase) }
      is StartRepeatScanPartner -> command { purchaseScanOpener.openScan(purchase) }
      else -> null
    }
  }
}
