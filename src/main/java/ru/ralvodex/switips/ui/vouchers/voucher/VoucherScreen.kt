/*
 * Declares the voucher screen's MVI contract in one place: the view emits back presses as an
 * observable and renders a ViewState, which bundles the tracking load state, the optional tracking
 * data and the voucher, while the renderer has one method per state field.
 */
package ru.ralvodex.switips.ui.vouchers.voucher

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.order.OrderTracking
import ru.ralvodex.switips.domain.entities.voucher.Voucher

object VoucherScreen {
    interface View : MviView<ViewState> {
        fun backIntent(): Observable<Unit>
    }

    data class ViewState(val loadVoucherTrackingState: LceStateGeneric<Unit, String>?,
                         val orderTracking: OrderTracking?,
                         val order: Voucher)

    interface ViewRenderer {
        fun renderLoadState(state: LceStateGeneric<Unit, String>?)

        fun renderOrderTracking(orderTracking: OrderTracking?)

        fun renderVoucher(voucher: Voucher)
    }
}
