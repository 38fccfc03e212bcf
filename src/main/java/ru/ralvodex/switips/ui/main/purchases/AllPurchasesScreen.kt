/*
 * Defines the MVI contract for the purchases screen: the view emits back, retry, refresh, order
 * and voucher taps as Observables and renders a ViewState, while ViewRenderer draws the order and
 * voucher lists separately.
 */
package ru.ralvodex.switips.ui.main.purchases

import io.reactivex.Observable
import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.voucher.Voucher

object AllPurchasesScreen {
    interface View : MviView<ViewState> {
        fun backClicks(): Observable<Unit>
        fun retryClicks(): Observable<Unit>
        fun orderClicks(): Observable<Order>
        fun voucherClicks(): Observable<Voucher>
        fun refreshClicks(): Observable<Unit>
    }

    interface ViewRenderer {
        fun renderOrders(data: List<Order>)
        fun renderVouchers(data: List<Voucher>)
    }

    /**
     * Orders and vouchers refresh independently, each with its own state whose error side is a
     * String, alongside the lists currently held.
     */
    data class ViewState(
        val refreshVouchersState: LceStateGeneric<Unit, String>,
        val refreshOrdersState: LceStateGeneric<Unit, String>,
        val vouchers: List<Voucher>,
        val orders: List<Order>
    )
}
