/*
 * Drives the screen that lists vouchers and orders. View clicks and balance model streams become
 * screen events, reduce folds each event into the view state, and createEffect turns back and
 * selection events into router navigation. Both lists and their refresh states come from the
 * balance model. A refresh click only switches its state to loading, and the model's refresh-state
 * stream then supplies what follows.
 */
package ru.ralvodex.switips.ui.main.purchases

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class AllPurchasesPresenter(
    private val scope: Scope,
    val balanceModel: BalanceModel,
    private val resourceReader: ResourceReader,
    private val router: Router<SwitipsRoute, RouteContext>,
    schedulers: AppSchedulers
) : BaseMviPresenter<AllPurchasesScreen.View, AllPurchasesScreen.ViewState, ScreenEvent>(
    schedulers
) {

    /**
     * Both refresh states start as finished content and both lists start empty, so nothing shows
     * as loading until a Started event or the model's state stream changes that.
     */
    override val initialState: AllPurchasesScreen.ViewState
        get() = AllPurchasesScreen.ViewState(
            refreshVouchersState = LceStateGeneric.content(Unit),
            refreshOrdersState = LceStateGeneric.content(Unit),
            vouchers = listOf(),
            orders = listOf()
        )

    // Loading errors are turned into readable messages before they reach the view state
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
            intent(AllPurchasesScreen.View::backClicks).map { BackIntent() },
            intent { balanceModel.vouchers() }.map { VoucherListChanged(it) },
            intent { balanceModel.orders() }.map { OrderListChanged(it) },
            intent { with(balanceModel) { refreshVouchersState() } }
                .map { state -> RefreshVouchersStateChanged(LceStateGeneric(state.isLoading, state.content, state.error?.errorToUiMessage(resourceReader))) },
            intent { balanceModel.refreshOrdersState() }
                .map { state -> RefreshOrdersStateChanged(LceStateGeneric(state.isLoading, state.content, state.error?.errorToUiMessage(resourceReader))) },
            intent(AllPurchasesScreen.View::refreshClicks).doOnNext { balanceModel.refreshVouchers(false) }.map { VoucherRefreshStarted() },
            intent(AllPurchasesScreen.View::retryClicks).doOnNext { balanceModel.refreshOrders(false) }.map { OrderRefreshStarted() },
            intent(AllPurchasesScreen.View::orderClicks).map { SelectOrder(order = it) },
            intent(AllPurchasesScreen.View::voucherClicks).map { SelectVoucher(voucher = it) }
        )

    /**
     * Runs when the view first attaches and asks the model for orders, then vouchers. The results
     * come back through the list and refresh-state intents, not through this method.
     */
    override fun onFirstAttach() {
        balanceModel.refreshOrders(false)
        balanceModel.refreshVouchers(false)
    }

    // The router command is built right away and run later by the returned effect
    override fun createEffect(
        previousState: AllPurchasesScreen.ViewState,
        newState: AllPurchasesScreen.ViewState,
        event: ScreenEvent
    ): (() -> Unit)? {
        // Only back, order and voucher events navigate, and every other event returns null,
        // meaning no effect. Selection routes carry the clicked item and use a fade transition
        // with the current scope's name as context.
        return when (event) {
            is BackIntent -> { router.back().let { command -> { command() } } }
            is SelectOrder -> { router.navigateTo(SwitipsRoute.OrderScreen(event.order), RouteContext(scope.name as String, RouterTransitionType.Fade)).let { command -> { command() } } }
            is SelectVoucher -> { router.navigateTo(SwitipsRoute.VoucherScreen(event.voucher), RouteContext(scope.name as String, RouterTransitionType.Fade)).let { command -> { command() } } }
            else -> null
        }
    }

    /**
     * Each data or state event replaces one field of the previous state. Started events set their
     * refresh state to loading before the model reports anything. Navigation events, and events
     * that createIntents never emits, such as DataUpdated, leave the state unchanged. The when has
     * no else branch, so it must cover every ScreenEvent type, and a new event type needs a branch
     * here.
     */
    override fun reduce(
        previousState: AllPurchasesScreen.ViewState,
        event: ScreenEvent
    ): AllPurchasesScreen.ViewState = when (event) {
        is RefreshVouchersStateChanged -> previousState.copy(refreshVouchersState = event.state)
        is RefreshOrdersStateChanged -> previousState.copy(refreshOrdersState = event.state)
        is VoucherListChanged -> previousState.copy(vouchers = event.vouchers)
        is OrderListChanged -> previousState.copy(orders = event.orders)
        is VoucherRefreshStarted -> previousState.copy(refreshVouchersState = LceStateGeneric.loading())
        is OrderRefreshStarted -> previousState.copy(refreshOrdersState = LceStateGeneric.loading())
        is BackIntent, is SelectOrder, is SelectVoucher, is DataUpdated, is LoadOrderNextPageStarted,
        is LoadVoucherNextPageStarted, is StartUpdateOrderVoucher -> previousState
    }
}
