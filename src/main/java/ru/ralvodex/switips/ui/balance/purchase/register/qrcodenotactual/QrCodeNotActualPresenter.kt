/*
 * Presenter for the screen shown when a purchase QR code is not current, where the user can scan a
 * new code. View clicks, scan results and the purchase model's register result relay and register
 * state stream are each turned into a ScreenEvent. reduce only stores the register state, and
 * commandReducer turns events into side effects. A scan copies the code and partner id into
 * purchase and submits a manual registration. The outcome then either refreshes balances and opens
 * the consideration screen, pushes the photo screen, or replaces this screen with the
 * no-consideration screen on error. purchase is lateinit, so it must be set before a scan,
 * register result or error event is handled.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.qrcodenotactual

import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.pushAndRemoveUntil
import ru.ralvodex.base.ui.core.util.pushReplacement
import ru.ralvodex.base.ui.core.util.toBalanceManualRegisterError
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.balance.purchase.PurchaseModel
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Scope

class QrCodeNotActualPresenter(
    private val purchaseModel: PurchaseModel,
    private val balanceModel: BalanceModel,
    private val scope: Scope,
    router: Router<SwitipsRoute, in RouteContext>,
    val resourceReader: ResourceReader,
    schedulers: AppSchedulers) :
    BaseMviPresenter<QrCodeNotActualScreen.View, QrCodeNotActualScreen.ViewState, ScreenEvent>(schedulers) {

    lateinit var purchase: Purchase
    /**
     * The in-projected router is stored with an exact RouteContext type argument for the routing
     * calls below.
     */
    private val router: Router<SwitipsRoute, RouteContext> = router as Router<SwitipsRoute, RouteContext>

    override val initialState: QrCodeNotActualScreen.ViewState get() = QrCodeNotActualScreen.ViewState()

    /**
     * Retry clicks become DummyEvent, which neither reducer acts on.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent(QrCodeNotActualScreen.View::backClicks).map { ConfirmStarted },
        intent(QrCodeNotActualScreen.View::retryClicks).map { DummyEvent },
        intent(QrCodeNotActualScreen.View::codeScanResults).map { ResultScanPartner(it) },
        intent { purchaseModel.manualRegisterRelay }.map { ManualRegisterResultChange(it) },
        intent { purchaseModel.observeManualRegisterState() }.map {
            // Errors in the register state are turned into title and message errors through the
            // resource reader before they reach the view state.
            PurchaseRegisterStateChange(it.map { error -> toBalanceManualRegisterError(error, resourceReader) })
        }
    )

    override fun reduce(previousState: QrCodeNotActualScreen.ViewState, event: ScreenEvent): QrCodeNotActualScreen.ViewState =
        when (event) {
            // Only register state changes alter the view state; the other events take effect only
            // through commandReducer.
            ConfirmStarted,
            DummyEvent,
            is ResultScanPartner,
            is ManualRegisterResultChange -> previousState
            is PurchaseRegisterStateChange -> previousState.copy(manualRegisterState = event.state)
            StartConsiderationScreen -> previousState
        }

    override fun commandReducer(
        previousState: QrCodeNotActualScreen.ViewState,
        newState: QrCodeNotActualScreen.ViewState,
        event: ScreenEvent
    ): (() -> ScreenEvent?)? {
        // navigation commands are built right away and run when the effect fires
        return when (event) {
            // The routing command is built when the event is reduced but runs only when the
            // returned effect is invoked, and the effect yields no follow-up event.
            ConfirmStarted -> router.pushAndRemoveUntil(SwitipsRoute.defaultRoute()) { false }.let { command -> { command(); null } }
            DummyEvent -> null
            is ResultScanPartner -> {
                {
                    // A missing code or partner id becomes an empty string, so registration still
                    // goes ahead. The updated purchase is kept in the field, so the photo and
                    // no-consideration screens get the new qr and partner.
                    val code = event.codeScanResult.code ?: ""
                    val partnerId = event.codeScanResult.getPartnerId() ?: ""
                    purchase = purchase.copy(
                        partner = partnerId,
                        qr = code
                    )
                    purchaseModel.manualRegister(purchase)
                    null
                }
            }
            is ManualRegisterResultChange -> when (event.result) {
                is PurchaseRegisterResult.Success -> { { balanceModel.refreshAll(true); StartConsiderationScreen } }
                is PurchaseRegisterResult.ManualQrRequireImage -> router.push(SwitipsRoute.PutPhotoScreen(purchase), RouteContext(scope.name as String)).let { command -> { command(); null } }
                else -> null
            }
            is PurchaseRegisterStateChange -> if (event.state.isError) router.pushReplacement(SwitipsRoute.NoConsiderationScreen(event.state.error().message, event.state.error().title, purchase)).let { command -> { command(); null } } else null
            // This event is emitted only by the Success effect after refreshAll(true), so the
            // screen is replaced only after a successful registration.
            StartConsiderationScreen -> router.pushReplacement(SwitipsRoute.ConsiderationScreen).let { command -> { command(); null } }
        }
    }
}
