/*
 * Declares the contract for the accept-search screen. View exposes each user action as an Rx
 * Observable stream. ViewRenderer takes values whose types match the fields of ViewState.
 * ViewState is the immutable snapshot those values are read from.
 */
package ru.ralvodex.switips.ui.accept.search

import io.reactivex.Observable
import ru.ralvodex.base.core.util.Uniqum
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.accept.ManualRegisterError

interface AcceptSearchScreen {
    interface View : MviView<ViewState> {
        fun backIntent(): Observable<Unit>
        fun openFeedback(): Observable<Unit>
        fun queryIntent(): Observable<String>
        fun questionIntent(): Observable<Unit>
        fun choiseIntent(): Observable<Int>
        fun registerErrorDialogDismissed(): Observable<Unit>
        fun manualRegisterErrorDialogOpenScan(): Observable<Unit>
        fun confirmIntent(): Observable<Unit>
        fun sendWithoutPartnerIntent(): Observable<Unit>
        fun sendWithPartnerIntent(): Observable<Unit>
        fun scanPartnerIntent(): Observable<String>
    }

    interface ViewRenderer {
        fun renderShops(shops: List<AcceptShop>?)
        fun renderRegisterState(state: LceStateGeneric<Unit, ManualRegisterError>?)
        fun showConfirmQr(value: Uniqum<ManualRegisterError>)
        fun showNoFoundPartner(value: Unit?)
        fun highlightShop(shopId: Int?)
    }

    /**
     * Every field has a default, so ViewState() is a valid starting state. Each Unit? field
     * carries only null or Unit, which makes it a two-valued flag where non-null means set.
     */
    data class ViewState(
        val choice: Int? = null,
        val shopList: List<AcceptShop>? = null,
        val showNoFindPartnerEvent: Unit? = null,
        val needConfirmQR: Uniqum<ManualRegisterError> = Uniqum(),
        val manualRegisterState: LceStateGeneric<Unit, ManualRegisterError>? = null,
        val repeatScanPartnerDialog: Unit? = null
    )
}
