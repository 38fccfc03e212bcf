/*
 * Declares the contract of a manual purchase acceptance screen in MVI form. View exposes user
 * actions as Observable streams, ViewState groups the three pieces of render state, and
 * ViewRenderer takes each piece through its own method.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.accept

import io.reactivex.Observable
import ru.ralvodex.base.core.util.Uniqum
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError
import ru.ralvodex.switips.ui.balance.purchase.register.manual.model.UiPurchaseRegisterResult
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult

object ManualPurchaseAcceptScreen {

    interface ViewRenderer {
        fun renderPurchaseRegisterResult(purchaseRegisterResultWrap: Uniqum<UiPurchaseRegisterResult>)
        /**
         * The state is nullable here and in ViewState, unlike the refresh state, so a renderer
         * must cope with null.
         */
        fun renderManualRegisterState(state: LceStateGeneric<(Unit), ManualRegisterError>?)
        fun renderRefreshState(state: LceStateGeneric<Unit, String>)
    }

    /**
     * Each field matches one ViewRenderer method, so a new state can be rendered field by field.
     */
    data class ViewState(
        val refreshState: LceStateGeneric<Unit, String>,
        val purchaseRegisterResult: Uniqum<UiPurchaseRegisterResult>,
        val manualRegisterState: LceStateGeneric<(Unit), ManualRegisterError>?
    )

    /**
     * Click streams carry no payload; only resultScanPartnerIntent delivers data.
     */
    interface View : MviView<ViewState> {

        fun backIntent(): Observable<Unit>
        fun searchIntent(): Observable<Unit>
        fun setOnMapIntent(): Observable<Unit>

        fun scanQrIntent(): Observable<Unit>
        fun resultScanPartnerIntent(): Observable<CodeScanResult>

    }
}
