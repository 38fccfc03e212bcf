/*
 * Drives the voucher screen as an MVI presenter. onFirstAttach asks the balance model to load
 * tracking for the voucher. The results come back through the model's orderTracking and
 * loadOrderTrackingState streams, which createIntents turns into screen events. reduce folds each
 * event into a new ViewState. commandReducer turns BackEvent into a router back command and
 * produces nothing for the other events.
 */
package ru.ralvodex.switips.ui.vouchers.voucher

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.entities.voucher.Voucher
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class VoucherPresenter constructor(
        private val balanceModel: BalanceModel,
        private val router: Router<SwitipsRoute, RouteContext>,
        private val resourceReader: ResourceReader,
        schedulers: AppSchedulers
) : BaseMviPresenter<VoucherScreen.View, VoucherScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * Must be set before the presenter reads state or intents, since initialState, createIntents
     * and onFirstAttach all use it.
     */
    lateinit var voucher: Voucher

    override val initialState: VoucherScreen.ViewState
        get() = VoucherScreen.ViewState(null, null, voucher)

    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
            intent(VoucherScreen.View::backIntent).map { BackEvent },
            intent { balanceModel.orderTracking(voucher.id.toInt()) }.map { VoucherTrackingChanged(it) },
            intent { balanceModel.loadOrderTrackingState() }.map {
                // Loading flag and content pass through unchanged, and a non-null error is turned
                // into a UI message with resourceReader; a null error stays null.
                LoadVoucherTrackingStateChanged(it.run { LceStateGeneric(isLoading, content, error?.let { e -> e.errorToUiMessage(resourceReader) }) })
            }

    )

    /**
     * Starts the load only on the first attach, so reattaching a view does not request tracking
     * again.
     */
    override fun onFirstAttach() {
        balanceModel.loadOrderTracking(voucher.id.toInt())
    }

    override fun commandReducer(
            previousState: VoucherScreen.ViewState,
            newState: VoucherScreen.ViewState,
            event: ScreenEvent
    ): (() -> Unit)? = when (event) {
        // Back is the only event that produces a side effect; the command runs after reduction.
        BackEvent -> router.backCommand()
        is VoucherTrackingChanged, is LoadVoucherTrackingStateChanged -> null
    }

    override fun reduce(previousState: VoucherScreen.ViewState, event: ScreenEvent): VoucherScreen.ViewState {
        return when (event) {
            // Back leaves the state unchanged, because navigation happens in commandReducer.
            BackEvent -> previousState
            is VoucherTrackingChanged -> previousState.copy(orderTracking = event.orderTracking)
            is LoadVoucherTrackingStateChanged -> previousState.copy(loadVoucherTrackingState = event.state)
        }
    }
}
