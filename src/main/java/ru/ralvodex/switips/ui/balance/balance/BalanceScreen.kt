/*
 * Defines the contract of the balance screen in MVI style. View exposes user actions as
 * Observables and renders a single ViewState. ViewRenderer splits that rendering into per-section
 * calls. ViewState holds everything the screen shows: balance, voucher and order lists, loading
 * and error states for each refresh and QR action, withdraw availability, and purchase-country
 * selection.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.fiscal.QrInfo
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry
import ru.ralvodex.switips.domain.entities.voucher.Voucher
import ru.ralvodex.switips.ui.balance.purchase.OpenPurchaseCountryController
import ru.ralvodex.switips.ui.qrcodescan.QrCodeSendError
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult

interface BalanceScreen {

    /**
     * Each method returns a stream of user actions. Most emit Unit because only the occurrence
     * matters, while the QR scan and manual purchase streams carry data.
     */
    interface View : MviView<ViewState> {
        fun refreshAllThroughSwipeIntent(): Observable<Unit>
        fun refreshVouchersIntent(): Observable<Unit>
        fun refreshOrdersIntent(): Observable<Unit>
        /**
         * Emits a CodeScanResult for each finished scan, which feeds the QR send flow whose
         * progress is held in qrCodeSendState.
         */
        fun qrCodeScanResultsIntent(): Observable<CodeScanResult>
        fun qrCodeSendReportIntent(): Observable<Unit>
        fun qrCodeSendSuccessDismissedIntent(): Observable<Unit>
        fun qrCodeSendErrorDismissedIntent(): Observable<Unit>
        fun qrCodeSendReportSuccessDismissedIntent(): Observable<Unit>
        fun qrCodeSendReportErrorDismissedIntent(): Observable<Unit>
        fun withdrawRequestsIntent(): Observable<Unit>
        fun withdrawDeclinedMessageDismissesIntent(): Observable<Unit>
        /**
         * Accepted and dismissed are separate streams, so the declined-withdraw message can be
         * answered in two ways.
         */
        fun withdrawDeclinedMessageAcceptedIntent(): Observable<Unit>
        fun refreshAllErrorsDismissesIntent(): Observable<Unit>
        fun refreshVouchersErrorDismissesIntent(): Observable<Unit>
        fun refreshOrdersErrorDismissesIntent(): Observable<Unit>
        fun openPurchaseRegisterIntent(): Observable<Unit>
        fun openedPurchaseRegisterIntent(): Observable<Unit>
        fun changePurchaseCountryIntent(): Observable<Unit>
        /**
         * Carries the PurchaseCountry chosen for a manual purchase registration rather than Unit.
         */
        fun createManualPurchaseRegisterIntent(): Observable<PurchaseCountry>
        fun emptyBalanceDismissesIntent(): Observable<Unit>
    }

    /**
     * Per-section render callbacks. The nullable parameters let a state be absent, for example
     * when no QR send or report is in progress.
     */
    interface ViewRenderer : OpenPurchaseCountryController {
        fun renderBalances(balances: List<Balance>)
        /**
         * Pull-to-refresh progress uses LceStateGeneric with a String error.
         */
        fun renderRefreshState(state: LceStateGeneric<Unit, String>)
        fun renderError(error: String?)
        fun renderVouchers(vouchers: List<Voucher>)
        fun renderOrders(orders: List<Order>)
        fun renderQrInfo(qrInfo: QrInfo?)
        fun renderQrCodeSendState(state: LceStateGeneric<Unit, QrCodeSendError>?)
        fun renderQrReportState(state: LceStateGeneric<Unit, String>?)
        fun renderWithdrawAvailableState(state: LceStateGeneric<Unit, WithdrawAvailableError>?)
        fun renderEmptyBalanceError(emptyBalanceError: Boolean?)
    }

    /**
     * Immutable snapshot of the whole screen; new states are built as copies. The three lists are
     * non-null, and the optional sections (QR, withdraw, purchase register, empty-balance error)
     * are nullable. The four refresh states are always present.
     */
    data class ViewState(
        val balances: List<Balance>,
        val vouchers: List<Voucher>,
        val orders: List<Order>,
        val refreshThroughSwipe: Unit?,
        val refreshAllThroughSwipeState: LceStateGeneric<Unit, String>,
        val refreshAllState: LceStateGeneric<Unit, String>,
        val refreshVouchersState: LceStateGeneric<Unit, String>,
        val refreshOrdersState: LceStateGeneric<Unit, String>,
        val qrCodeSendState: LceStateGeneric<Unit, QrCodeSendError>?,
        val qrInfo: QrInfo?,
        val code: String?,
        val qrReportState: LceStateGeneric<Unit, String>?,
        val withdrawAvailableState: LceStateGeneric<Unit, WithdrawAvailableError>?,
        val openPurchaseRegister: PurchaseCountry?,
        val purchaseCountry: PurchaseCountry?,
        val isPurchaseCountryRemembered: Boolean,
        val emptyBalanceError: Boolean?,
        val error: String?
    )
}
