/*
 * Drives the screen that accepts a manually entered purchase. View intents and PurchaseModel
 * streams become ScreenEvents, reduce folds them into the ViewState, and commandReducer turns them
 * into side-effect lambdas. A scanned partner code fills in the held purchase and starts
 * manualRegister, and the outcome comes back through manualRegisterRelay as
 * ManualRegisterResultChange. Some outcomes are stored in the state as UI errors, while success,
 * photo-required and rejection outcomes navigate onward. The purchase field is shared by these
 * commands and must be assigned before any of them reads it.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.accept

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.Uniqum
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.pushReplacement
import ru.ralvodex.base.ui.core.util.toBalanceManualRegisterError
import ru.ralvodex.base.ui.core.util.toBalanceManualRegisterErrorByCode
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.balance.purchase.PurchaseModel
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult
import ru.ralvodex.switips.ui.balance.purchase.register.manual.model.UiPurchaseRegisterResult
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import timber.log.Timber
import toothpick.Scope

/**
 * The router builds navigation actions, and scope.name supplies the RouteContext for the pushes
 * and replaces that need one.
 */
class ManualPurchaseAcceptPresenter(
  private val router: Router<SwitipsRoute, RouteContext>,
  private val scope: Scope,
  private val purchaseModel: PurchaseModel,
  private val balanceModel: BalanceModel,
  private val resourceReader: ResourceReader,
  schedulers: AppSchedulers
) : BaseMviPresenter<ManualPurchaseAcceptScreen.View,
  ManualPurchaseAcceptScreen.ViewState, ScreenEvent>(schedulers) {

  /**
   * It is assigned from outside before use. ResultScanPartner, OpenInMap, Search and the photo and
   * rejection branches all read it, and reading it while unset throws
   * UninitializedPropertyAccessException.
   */
  lateinit var purchase: Purchase

  override fun reduce(
    previousState: ManualPurchaseAcceptScreen.ViewState,
    event: ScreenEvent
  ): ManualPurchaseAcceptScreen.ViewState {
    // Only result changes and register-state changes alter the state. Navigation and input events
    // return previousState unchanged and leave their work to commandReducer.
    return when (event) {
      is OpenInMap,
      is Search,
      is DummyEvent,
      is BackStarted,
      is ResultScanPartner -> {
        previousState
      }
      is StartConsiderationScreen -> {
        previousState
      }
      is ManualRegisterResultChange -> {
        val result = event.result
        // Domain results map to UI results. For example, NotFoundError becomes NotFoundErrorError
        // with its error code translated through resourceReader. ManualQrRequireImage and
        // QrCodeNotActual fall to else and keep the state, because they are handled only by
        // navigation in commandReducer.
        when (result) {
          is PurchaseRegisterResult.Success -> {
            val uiPurchaseRegisterResult =
              UiPurchaseRegisterResult.Success(result)
            previousState.copy(
              purchaseRegisterResult = previousState.purchaseRegisterResult.next(
                uiPurchaseRegisterResult
              )
            )
          }
          is PurchaseRegisterResult.PartnerNeedConfirmQR -> {
            val uiPurchaseRegisterResult =
              UiPurchaseRegisterResult.Error.PartnerNeedConfirmQRError(result.error.toBalanceManualRegisterErrorByCode(resourceReader))
            previousState.copy(
              purchaseRegisterResult = previousState.purchaseRegisterResult.next(
                uiPurchaseRegisterResult
              )
            )
          }
          is PurchaseRegisterResult.QrManualInputRestricted -> {
            val uiPurchaseRegisterResult =
              UiPurchaseRegisterResult.Error.QrManualInputRestrictedError(result.error.toBalanceManualRegisterErrorByCode(resourceReader))
            previousState.copy(
              purchaseRegisterResult = previousState.purchaseRegisterResult.next(
                uiPurchaseRegisterResult
              )
            )
          }
          is PurchaseRegisterResult.FormatQRCodeInvalid -> {
            val uiPurchaseRegisterResult =
              UiPurchaseRegisterResult.Error.FormatQRCodeInvalidError(result.error.toBalanceManualRegisterErrorByCode(resourceReader))
            previousState.copy(
              purchaseRegisterResult = previousState.purchaseRegisterResult.next(
                uiPurchaseRegisterResult
              )
            )
          }
          is PurchaseRegisterResult.NotFoundError -> {
            val uiPurchaseRegisterResult =
              UiPurchaseRegisterResult.Error.NotFoundErrorError(result.error.toBalanceManualRegisterErrorByCode(resourceReader))
            previousState.copy(
              purchaseRegisterResult = previousState.purchaseRegisterResult.next(
                uiPurchaseRegisterResult
              )
            )
          }
          else -> previousState
        }
      }
      is PurchaseRegisterStateChange -> {
        // The LCE state arrives here with its errors already converted in createIntents.
        previousState.copy(manualRegisterState = event.state)
      }
    }
  }

  /**
   * This is a getter, so each read builds a new ViewState: a success LCE holding Unit, a fresh
   * Uniqum and a null last field.
   */
  override val initialState: ManualPurchaseAcceptScreen.ViewState
    get() = ManualPurchaseAcceptScreen.ViewState(
      LceStateGeneric.success(Unit),
      Uniqum(),
      null
    )

  override fun commandReducer(
    previousState: ManualPurchaseAcceptScreen.ViewState,
    newState: ManualPurchaseAcceptScreen.ViewState,
    event: ScreenEvent
  ): (() -> ScreenEvent?)? {
    // Returns a lambda to run as the side effect, or null when there is none. The lambda's own
    // return value is an optional follow-up event, where null means none.
    return when (event) {
      is BackStarted -> {
        // router.back() is evaluated here, but the action it returns is invoked only when the
        // command runs.
        val action = router.back()
        val command: () -> ScreenEvent? = { action(); null }
        command
      }
      is ResultScanPartner -> {
        {
          // Runs when the command executes, not at reduce time. Missing scan fields become empty
          // strings, so partner and qr are never null here.
          purchase = purchase.copy(
            partner = event.codeScanResult.getPartnerId() ?: "",
            qr = event.codeScanResult.code ?: ""
          )
          // The outcome is not returned here. It arrives later on manualRegisterRelay and comes
          // back in as ManualRegisterResultChange.
          purchaseModel.manualRegister(purchase)
          null
        }
      }
      is StartConsiderationScreen -> {
        val action = router.pushReplacement(SwitipsRoute.ConsiderationScreen)
        val command: () -> ScreenEvent? = { action(); null }
        command
      }
      is PurchaseRegisterStateChange -> {
        null
      }
      is ManualRegisterResultChange -> {
        val result = event.result
        when (result) {
          is PurchaseRegisterResult.Success -> {
            {
              // Balances are reloaded with the cache skipped. The command then yields
              // StartConsiderationScreen, whose own command replaces this screen with
              // ConsiderationScreen.
              balanceModel.refreshAll(skipCache = true)
              StartConsiderationScreen
            }
          }
          is PurchaseRegisterResult.ManualQrRequireImage -> {
            val screen = SwitipsRoute.PutPhotoScreen(purchase)
            // The cast throws ClassCastException if the scope name is not a String. OpenInMap and
            // Search build their contexts the same way.
            val context = RouteContext(scope.name as String)
            val action = router.replace(
              route = screen,
              routeContext = context
            )
            val command: () -> ScreenEvent? = { action(); null }
            command
          }
          is PurchaseRegisterResult.QrCodeNotActual -> {
            // The error's title and message are forwarded, together with the purchase, to the
            // screen that replaces this one.
            val title = result.error.msgTitle
            val message = result.error.message
            val screen = SwitipsRoute.QrCodeNotActualScreen(title, message, purchase)
            val action = router.pushReplacement(screen)
            val command: () -> ScreenEvent? = { action(); null }
            command
          }
          is PurchaseRegisterResult.PartnerNeedConfirmQR -> {
            {
              // This branch only logs and does no navigation; reduce has already stored the
              // matching error in the state.
              Timber.d("Open Qr scanner screen")
              null
            }
          }
          is PurchaseRegisterResult.FormatQRCodeInvalid -> {
            // FormatQRCodeInvalid and QrManualInputRestricted both lead to NoConsiderationScreen
            // and differ only in the title and message they carry.
            val title = result.error.msgTitle
            val message = result.error.message
            val screen = SwitipsRoute.NoConsiderationScreen(title, message, purchase)
            val action = router.pushReplacement(screen)
            val command: () -> ScreenEvent? = { action(); null }
            command
          }
          is PurchaseRegisterResult.QrManualInputRestricted -> {
            val title = result.error.msgTitle
            val message = result.error.message
            val screen = SwitipsRoute.NoConsiderationScreen(title, message, purchase)
            val action = router.pushReplacement(screen)
            val command: () -> ScreenEvent? = { action(); null }
            command
          }
          else -> null
        }
      }
      is DummyEvent -> {
        null
      }
      is OpenInMap -> {
        // This reads purchase, so it must already be set. OpenInMapScreen is pushed with the
        // current value in this scope's route context.
        purchase = purchase.copy()
        val action = router.push(
          route = SwitipsRoute.OpenInMapScreen(purchase),
          routeContext = RouteContext(scope.name as String)
        )
        val command: () -> ScreenEvent? = { action(); null }
        command
      }
      is Search -> {
        // Pushes the search screen with the purchase and an empty list in this scope's route
        // context.
        purchase = purchase.copy()
        val action = router.push(
          route = SwitipsRoute.AcceptSearchScreen(purchase, emptyList()),
          routeContext = RouteContext(scope.name as String)
        )
        val command: () -> ScreenEvent? = { action(); null }
        command
      }
    }
  }

  /**
   * scanQrIntent and the register state both map to DummyEvent, which changes neither state nor
   * commands.
   */
  override fun createIntents(): List<Observable<out ScreenEvent>> =
    listOf(
      intent(ManualPurchaseAcceptScreen.View::backIntent).map { BackStarted },
      intent(ManualPurchaseAcceptScreen.View::setOnMapIntent).map { OpenInMap },
      intent(ManualPurchaseAcceptScreen.View::searchIntent).map { Search },
      intent(ManualPurchaseAcceptScreen.View::scanQrIntent).map { DummyEvent },
      intent(ManualPurchaseAcceptScreen.View::resultScanPartnerIntent).map { ResultScanPartner(it) },
      intent { purchaseModel.manualRegisterRelay }.map { ManualRegisterResultChange(it) },
      intent { purchaseModel.observeManualRegisterState() }.map { state ->
        PurchaseRegisterStateChange(state.map {
          // Each error inside the LCE state is converted to a balance manual-register error using
          // resourceReader.
          it.toBalanceManualRegisterError(resourceReader)
        })
      },
      intent { purchaseModel.observeManualRegisterState() }.map { DummyEvent }
    )
}
