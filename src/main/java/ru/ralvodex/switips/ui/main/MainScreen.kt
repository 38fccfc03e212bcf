/*
 * Defines the main screen's MVI contract as types nested in one interface. View is an MviView over
 * ViewState and exposes every user action as an RxJava Observable. Each stream either sends a bare
 * Unit signal or emits one value, such as a String, Promotion, Balance, Order or PurchaseCountry.
 * ViewState holds all displayed data and load states in one immutable data class. Every field has
 * a default: null, except isPurchaseCountryRemembered, which is false. So ViewState() is valid and
 * copy can change single fields. ViewRenderer splits rendering into one method per ViewState field
 * it covers.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.Observable
import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.fiscal.QrInfo
import ru.ralvodex.switips.domain.entities.main.OrderOrVoucher
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.ui.qrcodescan.QrCodeSendError
import ru.ralvodex.switips.ui.routing.MainScreenState

interface MainScreen {

    /**
     * Both lists default to null, so MainData() carries neither list, and a null list stays
     * distinguishable from an empty one.
     */
    data class MainData(
        val balances: List<Balance>? = null,
        val purchases: List<OrderOrVoucher>? = null
    )

    // *** View requirements ***

    interface View : MviView<ViewState> {
        /**
         * Each intent is a separate stream; Unit streams only signal that something happened, so
         * subscribers get no payload from them.
         */
        fun refreshIntent(): Observable<Unit>
        fun qrCodeScanSuccessIntent(): Observable<String>
        fun qrPartnerScanSuccessIntent(): Observable<String>
        fun qrCodeSendSuccessDismissIntent(): Observable<Unit>
        fun qrCodeSendErrorDismissIntent(): Observable<Unit>
        fun qrReportSendSuccessDismissIntent(): Observable<Unit>
        fun qrReportSendErrorDismissIntent(): Observable<Unit>
        fun qrReportSendIntent(): Observable<Unit>

        fun openActionIntent(): Observable<Promotion>
        fun openAllShopActionsIntent(): Observable<Promotion>
        fun openAllPromotionsIntent(): Observable<Unit>
        fun openLinkIntent(): Observable<Promotion>
        fun openedLinkIntent(): Observable<Unit>
        fun openStoryIntent(): Observable<String>

        /**
         * The first two streams emit the Balance or Order itself; the last two emit only Unit.
         */
        fun selectBalanceIntent(): Observable<Balance>
        fun selectOrderIntent(): Observable<Order>
        fun openAllPurchasesIntent(): Observable<Unit>
        fun openCategoryPaymentsIntent(): Observable<Unit>

        fun openChangePurchaseCountryIntent(): Observable<Unit>
        fun openManualPurchaseRegisterIntent(): Observable<PurchaseCountry>
        fun openPurchaseRegisterIntent(): Observable<Unit>
        fun openedPurchaseRegisterIntent(): Observable<Unit>
        fun openCheckCodeIntent(): Observable<Unit>
        fun openPurchaseScanScreenIntent(): Observable<Unit>
    }


    // *** State ***

    data class ViewState(
        val screenState: MainScreenState? = null,
        val data: MainData? = null,
        val dataState: LceStateGeneric<Unit, String>? = null,

        val promotions: List<Promotion>? = null,
        val promotionsState: LceStateGeneric<Unit, String>? = null,

        val qrCodeSendState: LceStateGeneric<Unit, QrCodeSendError>? = null,
        val qrInfo: QrInfo? = null,
        val code: String? = null,
        val partner: String? = null,
        val qrReportState: LceStateGeneric<Unit, String>? = null,
        val openPurchaseRegister: PurchaseCountry? = null,
        val purchaseCountry: PurchaseCountry? = null,
        val isPurchaseCountryRemembered: Boolean = false,
        val link: String? = null,
        val error: String? = null,
        val isManual: Boolean? = null
    )


    /**
     * Parameters are nullable like the ViewState fields they render; the dispatcher passes them as
     * they are.
     */
    interface ViewRenderer {
        /**
         * Methods pair with ViewState fields by matching type; partner, openPurchaseRegister,
         * isPurchaseCountryRemembered and error have no counterpart here.
         */
        fun renderPromotionsState(state: LceStateGeneric<Unit, String>?)
        fun showMainData(data: MainData?)
        fun renderDataState(state: LceStateGeneric<Unit, String>?)
        fun showPromotions(promotions: List<Promotion>?)
        fun showPurchaseCountry(purchaseCountry: PurchaseCountry?)

        fun showCode(code: String?)
        fun showLink(link: String?)
        fun showQrInfo(qrInfo: QrInfo?)
        fun showScreenState(screenState: MainScreenState?)
        fun showManual(isManual: Boolean?)

        /**
         * Unlike the other Lce states, whose second type argument is String, this one uses
         * QrCodeSendError.
         */
        fun renderQrCodeSendState(state: LceStateGeneric<Unit, QrCodeSendError>?)
        fun renderQrReportState(state: LceStateGeneric<Unit, String>?)
    }

}
