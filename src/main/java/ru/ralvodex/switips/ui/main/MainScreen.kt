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
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult
import ru.ralvodex.switips.ui.routing.MainScreenState

/**
 * Groups the main screen's MVI contract: the data model, the view's event streams, its state and
 * the renderer.
 */
interface MainScreen {

    /**
     * Both lists default to null, so either may be absent on its own; null is distinct from an
     * empty list.
     */
    data class MainData(
        val balances: List<Balance>? = null,
        val purchases: List<OrderOrVoucher>? = null
    )

    // *** View requirements ***

    interface View : MviView<ViewState> {
        fun pageOpened(): Observable<Unit>
        fun createdEvents(): Observable<Unit>
        fun retryClicks(): Observable<Unit>
        fun refreshes(): Observable<Unit>

        fun pullToRefresh(): Observable<Unit>
        fun storyClicks(): Observable<String>

        fun promotionClicks(): Observable<Promotion>
        fun allPromotionsClicks(): Observable<Unit>

        fun balanceSelections(): Observable<Balance>
        fun allPurchasesClicks(): Observable<Unit>
        fun orderSelections(): Observable<Order>

        fun purchaseRegisterClicks(): Observable<Unit>
        fun purchaseScanClicks(): Observable<Unit>
        fun purchaseCountryClicks(): Observable<PurchaseCountry>

        fun purchaseCountryChangeClicks(): Observable<Unit>

        fun codeScanResults(): Observable<CodeScanResult>
        fun checkCodeClicks(): Observable<Unit>

        /**
         * Manual results come on their own stream, separate from codeScanResults, so the two
         * sources stay distinguishable.
         */
        fun manualCodeScanResults(): Observable<CodeScanResult>
        fun manualPurchaseRegisterClicks(): Observable<Unit>

        fun promotionActionClicks(): Observable<Promotion>
        fun promotionLinkClicks(): Observable<Promotion>

        fun linkOpened(): Observable<Unit>

        fun categoryPaymentsClicks(): Observable<Unit>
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
     * Parameters are non-null while the matching ViewState fields are nullable, so a null field
     * must be filtered out before these calls.
     */
    interface ViewRenderer {
        fun renderPromotionsState(state: LceStateGeneric<Unit, String>)
        fun showMainData(data: MainData)
        fun renderDataState(state: LceStateGeneric<Unit, String>)
        fun showPromotions(promotions: List<Promotion>)
        fun showPurchaseCountry(purchaseCountry: PurchaseCountry)

        fun showCode(code: String)
        fun showLink(link: String)
        fun showQrInfo(qrInfo: QrInfo)
        fun showScreenState(screenState: MainScreenState)
        /**
         * The only method taking a nullable value, so a null isManual can reach it and must be
         * handled.
         */
        fun showManual(isManual: Boolean?)

        /**
         * QR send errors use QrCodeSendError rather than the String error type of the other LCE
         * states.
         */
        fun renderQrCodeSendState(state: LceStateGeneric<Unit, QrCodeSendError>)
        fun renderQrReportState(state: LceStateGeneric<Unit, String>)
    }

}
