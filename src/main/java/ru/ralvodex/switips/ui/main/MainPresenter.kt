/*
 * Turns view actions and model streams into ScreenEvent values, folds each event into
 * MainScreen.ViewState in reduce, and chooses a follow-up action in commandReducer: a model call,
 * a router transition or a further event. Data comes from MainModel (balance, purchases,
 * promotions, QR and refresh states), PurchaseCountryModel and NotificationsModel, while user
 * actions arrive through MainScreen.View intents. Some view state fields are shared between
 * events: the scanned code, partner, purchase country and the remembered-country flag are stored
 * by one event and read by later ones. A partner scan therefore needs an earlier code scan, and
 * opening purchase registration depends on the country results that came in before it.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.balance.purchase.country.PurchaseCountryModel
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.entities.feedback.FeedbackType
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.main.MainModel
import ru.ralvodex.switips.domain.notifications.NotificationsModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.ui.core.mappers.toErrorMessage
import ru.ralvodex.switips.ui.core.mappers.toQrCodeSendError
import ru.ralvodex.switips.ui.routing.MainScreenState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

/**
 * mainModel and screenState are public, while the other dependencies are private; scope supplies
 * the name that every RouteContext here is built from.
 */
class MainPresenter(
    val mainModel: MainModel,
    private val resourceReader: ResourceReader,
    private val notificationsModel: NotificationsModel,
    private val purchaseCountryModel: PurchaseCountryModel,
    private val scope: Scope,
    private val preferencesModel: AppPreferencesModel,
    private val appRouter: Router<SwitipsRoute, RouteContext>,
    val screenState: MainScreenState,
    schedulers: AppSchedulers
) : BaseMviPresenter<MainScreen.View, MainScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * A getter rather than a stored value, so each read builds a new default ViewState.
     */
    override val initialState: MainScreen.ViewState
        get() = MainScreen.ViewState()

    /**
     * Each list entry maps one source to one event type. Some are view intents, the others are
     * model streams. Both refreshIntent and mainModel.refreshRelay become RefreshStarted, so user
     * and model refreshes act alike: data is cleared and promotions are refreshed. Model error
     * states are turned into readable messages with resourceReader before they reach reduce. The
     * QR report error falls back to a fixed string resource when no better message is found.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> {
        // Observable.just emits screenState a single time, so this source yields one OnCreated,
        // and reduce copies the injected screenState into the view state.
        return listOf(
            intent { Observable.just(screenState) }.map { OnCreated },
            intent(MainScreen.View::refreshIntent).map { RefreshStarted() },
            intent { mainModel.refreshRelay }.map { RefreshStarted() },
            intent { mainModel.refreshState() }.map { state ->
                RefreshStateChanged(
                    LceStateGeneric(state.isLoading, state.content, state.error?.toErrorMessage(resourceReader))
                )
            },
            intent { mainModel.balance() }.map { BalanceChanged(it) },
            intent { mainModel.purchases() }.map { PurchasesChanged(it) },
            intent { mainModel.userPromotions() }.map(::PromotionsChanged),
            intent { mainModel.refreshPromotionsState() }.map { state ->
                RefreshPromotionsStateChanged(
                    LceStateGeneric(state.isLoading, state.content, state.error?.toErrorMessage(resourceReader))
                )
            },
            intent { mainModel.qrInfo() }.map(::QrInfoChanged),
            intent(MainScreen.View::qrCodeScanSuccessIntent).map { QrCodeScanSuccess(it) },
            intent(MainScreen.View::qrPartnerScanSuccessIntent).map { QrPartnerScanSuccess(it) },
            // A missing partner is not shown as a send error, it opens the partner search instead
            intent { mainModel.balanceState }.filter { !isPartnerNotFound(it) }.map {
                // mainModel.balanceState is read by two sources with opposite filters, so each
                // emission becomes exactly one of two events. For example, a ServerError with key
                // "partnerNotFound" becomes QrCodeOpenPartnerSearch. A loading state or any other
                // error becomes QrCodeSendStateChanged with an error mapped by toQrCodeSendError.
                QrCodeSendStateChanged(
                    LceStateGeneric(it.isLoading, it.content, it.error?.toQrCodeSendError(resourceReader))
                )
            },
            intent { mainModel.balanceState }.filter { isPartnerNotFound(it) }.map { QrCodeOpenPartnerSearch },
            intent(MainScreen.View::qrCodeSendSuccessDismissIntent).map { QrCodeSendSuccessDismissed() },
            intent(MainScreen.View::qrCodeSendErrorDismissIntent).map { QrCodeSendErrorDismissed() },
            intent { mainModel.qrReportSendState() }.map { state ->
                QrReportSendStateChanges(
                    LceStateGeneric(
                        state.isLoading,
                        state.content,
                        state.error?.toErrorMessage(
                            resourceReader,
                            R.string.balance_qr_code_report_failed_fallback_message
                        )
                    )
                )
            },
            intent { notificationsModel.dummyState() }.map { NotificationModelState },
            intent(MainScreen.View::qrReportSendSuccessDismissIntent).map { QrCodeSendReportSuccessDismissed() },
            intent(MainScreen.View::qrReportSendErrorDismissIntent).map { QrCodeSendReportErrorDismissed() },
            intent(MainScreen.View::qrReportSendIntent).map { QrReportSendIntent() },
            intent(MainScreen.View::openActionIntent).map(::OpenActionStarted),
            intent(MainScreen.View::openAllShopActionsIntent).map(::OpenAllShopActionsStarted),
            intent(MainScreen.View::selectOrderIntent).map(::SelectOrderIntent),
            intent(MainScreen.View::openAllPurchasesIntent).map { OpenAllPurchasesIntent() },
            intent(MainScreen.View::openAllPromotionsIntent).map { OpenAllPromotionsIntent() },
            intent(MainScreen.View::openCategoryPaymentsIntent).map { OpenCategoryPaymentsIntent() },
            intent { purchaseCountryModel.purchaseCountry() }.map(::PurchaseCountryResult),
            intent { purchaseCountryModel.isCountryRemembered() }.map(::PurchaseCountryRememberedResult),
            intent { purchaseCountryModel.purchaseCountryState() }.map { state ->
                PurchaseCountryStateChange(
                    LceStateGeneric(state.isLoading, state.content, state.error?.toErrorMessage(resourceReader))
                )
            },
            intent(MainScreen.View::selectBalanceIntent).map(::SelectBalanceIntent),
            intent(MainScreen.View::openChangePurchaseCountryIntent).map { OpenChangePurchaseCountryStarted() },
            intent(MainScreen.View::openManualPurchaseRegisterIntent).map { OpenManualPurchaseRegisterStarted(it) },
            intent(MainScreen.View::openPurchaseRegisterIntent).map { OpenPurchaseRegisterStarted() },
            intent(MainScreen.View::openedPurchaseRegisterIntent).map { OpenedPurchaseRegister() },
            intent(MainScreen.View::openLinkIntent).map { OpenLinkStarted(it) },
            intent(MainScreen.View::openedLinkIntent).map { OpenedLinkStarted() },
            intent(MainScreen.View::openCheckCodeIntent).map { OpenCheckCode },
            intent(MainScreen.View::openStoryIntent).map { OpenStoryIntent(it) },
            intent(MainScreen.View::openPurchaseScanScreenIntent).map { OpenPurchaseScanScreen }
        )
    }

    /**
     * Every ScreenEvent type is matched, with no else branch. Events that return previousState
     * unchanged, such as OpenAllShopActionsStarted or SelectOrderIntent, exist only for their
     * effect in commandReducer. OpenCheckCode casts preferencesModel to AppPreferencesModelImpl to
     * read isManual, so that branch throws ClassCastException if a different AppPreferencesModel
     * implementation is injected.
     */
    override fun reduce(previousState: MainScreen.ViewState, event: ScreenEvent): MainScreen.ViewState {
        // State changes only; navigation and model calls live in commandReducer. Several fields
        // work as one-shot flags. openPurchaseRegister is set on OpenPurchaseRegisterStarted,
        // but only when isPurchaseCountryRemembered is true, and is cleared by OpenedPurchaseRegister.
        // link is set by OpenLinkStarted and cleared by OpenedLinkStarted. isManual
        // is set from preferences on OpenCheckCode and cleared by ClearOpenCheckCode or
        // OpenManualPurchaseRegisterStarted. RefreshStarted replaces data with an empty
        // MainData, so old balance and purchases disappear until new ones arrive. Balance and
        // purchase updates start from an empty MainData when data is null.
        return when (event) {
            is OnCreated -> previousState.copy(screenState = screenState)
            is OpenedPurchaseRegister -> previousState.copy(openPurchaseRegister = null)
            is OpenPurchaseRegisterStarted -> previousState.copy(
                openPurchaseRegister = if (previousState.isPurchaseCountryRemembered) previousState.purchaseCountry else null
            )
            is OpenChangePurchaseCountryStarted -> previousState
            is OpenManualPurchaseRegisterStarted -> previousState.copy(isManual = null)
            is PurchaseCountryResult -> previousState.copy(purchaseCountry = event.country)
            is PurchaseCountryRememberedResult -> previousState.copy(isPurchaseCountryRemembered = event.isRemembered)
            is PurchaseCountryStateChange -> previousState
            is RefreshStarted -> previousState.copy(data = MainScreen.MainData())
            is RefreshStateChanged -> previousState.copy(dataState = event.state)
            is BalanceChanged -> previousState.copy(
                data = (previousState.data ?: MainScreen.MainData()).copy(balances = event.balances)
            )
            is PurchasesChanged -> previousState.copy(
                data = (previousState.data ?: MainScreen.MainData()).copy(purchases = event.purchases)
            )
            is PromotionsChanged -> previousState.copy(promotions = event.promotions)
            is RefreshPromotionsStateChanged -> previousState.copy(promotionsState = event.state)
            is QrCodeScanSuccess -> previousState.copy(code = event.code)
            is QrPartnerScanSuccess -> previousState.copy(partner = event.partner)
            is QrCodeScanError -> previousState
            is QrInfoChanged -> previousState.copy(qrInfo = event.info)
            is QrCodeSendStateChanged -> previousState.copy(qrCodeSendState = event.state)
            is QrReportSendIntent -> previousState
            is QrReportSendStateChanges -> previousState.copy(qrReportState = event.state)
            is QrCodeSendSuccessDismissed, is QrCodeSendErrorDismissed -> previousState.copy(qrCodeSendState = null, qrInfo = null)
            is QrCodeSendReportSuccessDismissed, is QrCodeSendReportErrorDismissed -> previousState.copy(qrReportState = null)
            is OpenAllShopActionsStarted -> previousState
            is OpenLinkStarted -> previousState.copy(link = event.promotion.activeRef)
            is OpenedLinkStarted -> previousState.copy(link = null)
            is OpenActionStarted -> previousState
            is OpenAllPurchasesIntent -> previousState
            is OpenAllPromotionsIntent -> previousState
            is OpenStoryIntent -> previousState
            is OpenCheckCode -> previousState.copy(
                isManual = (preferencesModel as AppPreferencesModelImpl).isManual()
            )
            is ClearOpenCheckCode -> previousState.copy(isManual = null)
            is NotificationModelState -> previousState
            is QrCodeOpenPartnerSearch -> previousState
            is OpenPurchaseScanScreen -> previousState.copy(isManual = false)
            is OpenCategoryPaymentsIntent -> previousState
            is SelectOrderIntent -> previousState
            is SelectBalanceIntent -> previousState
            is BalanceNeedUpdateStarted, is OpenProfile -> previousState
        }
    }

    /**
     * Both previousState and newState are passed in. Most branches read newState, which already
     * holds what reduce stored, such as the code used by QrPartnerScanSuccess. QrReportSendIntent
     * reads previousState, which gives the same code because reduce leaves the state unchanged for
     * that event. OpenCheckCode returns a command carrying the ClearOpenCheckCode event, so
     * isManual is cleared again after it was set.
     */
    override fun commandReducer(
        previousState: MainScreen.ViewState,
        newState: MainScreen.ViewState,
        event: ScreenEvent
    ): (() -> Any?)? {
        // Side effects for events, run after reduce. A null result means the event has no side
        // effect, and the else branch covers every event not listed. QrPartnerScanSuccess sends
        // newState.code, the code kept from the earlier QrCodeScanSuccess, together with the
        // partner code. Every route builds its context from the scope name, which must be a String
        // or the cast throws.
        return when (event) {
            is QrCodeSendSuccessDismissed, is QrCodeSendErrorDismissed -> command { mainModel.clearQrCodeState() }
            is QrCodeScanSuccess -> command { mainModel.applyQrCode(event.code, null) }
            is QrPartnerScanSuccess -> command { mainModel.applyQrCode(newState.code ?: "", event.partner) }
            is QrReportSendIntent -> {
                // The scanned code is put into the feedback text as "qr code: <code>", with
                // feedback type QR_ERROR.
                val qrCode = previousState.code
                // Without a scanned code there is nothing to report, so no feedback screen is
                // opened.
                if (qrCode != null) {
                    command(
                        appRouter.routeTo(
                            SwitipsRoute.FeedbackScreen(FeedbackType.QR_ERROR, "qr code: $qrCode"),
                            RouteContext(scope.name as String)
                        )
                    )
                } else {
                    // No code stored yet: the report intent has no effect.
                    null
                }
            }
            is OpenChangePurchaseCountryStarted -> command(
                appRouter.routeTo(
                    SwitipsRoute.ChangePurchaseCountryScreen,
                    RouteContext(scope.name as String, RouterTransitionType.Fade)
                )
            )
            is OpenManualPurchaseRegisterStarted -> command(
                appRouter.routeTo(
                    SwitipsRoute.ManualPurchaseRegisterScreen(event.country),
                    RouteContext(scope.name as String, RouterTransitionType.Fade)
                )
            )
            // With no remembered purchase country the country is chosen first.
            is OpenPurchaseRegisterStarted -> if (newState.isPurchaseCountryRemembered) null else command(
                appRouter.routeTo(
                    SwitipsRoute.SelectPurchaseCountryScreen,
                    RouteContext(scope.name as String, RouterTransitionType.Fade)
                )
            )
            is QrCodeSendReportSuccessDismissed, is QrCodeSendReportErrorDismissed -> command { mainModel.clearQrReport() }
            is OpenAllShopActionsStarted -> {
                // Only the shop id and shop name of the promotion are passed on, to the screen
                // that lists all promotions of that shop.
                val promotion = event.promotion
                command(
                    appRouter.routeTo(
                        SwitipsRoute.AllShopPromotionsScreen(promotion.shopId, promotion.shopName),
                        RouteContext(scope.name as String, RouterTransitionType.Fade)
                    )
                )
            }
            is OpenActionStarted -> command(
                appRouter.routeTo(
                    SwitipsRoute.PromotionScreen(event.promotion),
                    RouteContext(scope.name as String, RouterTransitionType.Fade)
                )
            )
            is RefreshStarted -> command { mainModel.refreshPromotions(false) }
            is OpenAllPurchasesIntent -> command(
                appRouter.routeTo(SwitipsRoute.AllPurchasesScreen, RouteContext(scope.name as String))
            )
            is OpenCategoryPaymentsIntent -> command(appRouter.openScreen(SwitipsRoute.CategoryPaymentsScreen))
            is OpenAllPromotionsIntent -> command(appRouter.showScreen(SwitipsRoute.PromotionsScreen))
            is OpenStoryIntent -> command(
                appRouter.routeTo(
                    SwitipsRoute.StoriesShowScreen(event.id, preferencesModel.languageCode()),
                    RouteContext(scope.name as String, RouterTransitionType.Fade)
                )
            )
            is OpenCheckCode -> command(ClearOpenCheckCode)
            is NotificationModelState -> null
            is QrCodeOpenPartnerSearch -> {
                // This event comes from a partnerNotFound error on balanceState. It routes to a
                // manual accept screen only when a code was scanned before; the partner may still
                // be null.
                if (newState.code != null) {
                    // Called directly, not wrapped in command as in the dismissal branches, so the
                    // QR send state is cleared at once, while commandReducer runs.
                    mainModel.clearQrCodeState()
                    // Positional arguments: the first is the scanned code and the ninth is
                    // newState.partner. The other nullable ones are null and both booleans are
                    // false.
                    val purchase = Purchase(
                        newState.code, null, null, null, null, null, null, false, newState.partner, false
                    )
                    // The route has no transition type, unlike most routes in this presenter,
                    // which use Fade.
                    command(
                        appRouter.routeTo(
                            SwitipsRoute.ManualPurchaseAcceptScreen(purchase),
                            RouteContext(scope.name as String)
                        )
                    )
                } else {
                    // A partner-not-found error with no stored code is ignored.
                    null
                }
            }
            is SelectOrderIntent -> command(
                appRouter.routeTo(
                    SwitipsRoute.OrderScreen(event.order),
                    RouteContext(scope.name as String, RouterTransitionType.Fade)
                )
            )
            is SelectBalanceIntent -> command(
                appRouter.routeTo(
                    SwitipsRoute.ByMonthBalanceScreen(Currency.fromRawValue(event.balance.currency)),
                    RouteContext(scope.name as String, RouterTransitionType.Fade)
                )
            )
            else -> null
        }
    }

    /**
     * Returns true only for an error state whose error is NetworkError.ServerError with a key
     * equal to "partnerNotFound", ignoring letter case. Keys "PARTNERNOTFOUND" and
     * "partnernotfound" match. A loading or content state returns false, and so does any other
     * error type, even one with the same text.
     */
    private fun isPartnerNotFound(state: LceStateGeneric<Unit, Throwable>): Boolean {
        // Non-error states are never a missing partner, so the error check below only runs for
        // error states.
        if (!state.isError) {
            return false
        }
        // Read into a local so the smart cast to NetworkError.ServerError in the next line can
        // reach its key.
        val error = state.error
        return error is NetworkError.ServerError && error.key.toUpperCase() == "partnerNotFound".toUpperCase()
    }

    /**
     * Startup work that does not depend on any event: the push token is sent and promotions are
     * loaded without waiting for a refresh.
     */
    override fun onFirstAttach() {
        notificationsModel.sendPushToken()
        // Passes the same false argument as the RefreshStarted command, so promotions load the
        // same way as on a later refresh.
        mainModel.refreshPromotions(false)
    }
}
