/*
 * Runs the category payments screen as an MVI loop: getIntents turns model streams and view clicks
 * into ScreenEvent values, reduce folds each one into a new ViewState, and createEffect picks the
 * side effect for it. Only the three data events change the state. Click events pass the state
 * through unchanged and act in createEffect, either by routing or by refreshing the model.
 * onFirstAttach starts the first refresh, which feeds the model streams the screen listens to.
 */
package ru.ralvodex.switips.ui.payments.category

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class CategoryPaymentsPresenter(val paymentsModel: PaymentsModel,
                                         val router: Router<SwitipsRoute, RouteContext>,
                                         val resourceReader: ResourceReader,
                                         val scope: Scope,
                                         schedulers: AppSchedulers) :
    BaseMviPresenter<CategoryPaymentsScreen.View, CategoryPaymentsScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * categoryPayments is subscribed twice: PaymentsGet carries every emission, while
     * PaymentsResult skips a value equal to the one before it, yet reduce stores both in the same
     * field.
     */
    override fun getIntents(): List<Observable<out ScreenEvent>> {
        return listOf(
            intent { paymentsModel.categoryPayments() }.map { PaymentsGet(it) },
            intent { paymentsModel.categoryPayments() }.distinctUntilChanged().map { catPay -> PaymentsResult(catPay) },
            intent { paymentsModel.loadCategoryPaymentsState() }.map { state ->
                // the load error is replaced by a message for the UI
                val (isLoading, isContent, error) = state
                // The destructured parts map in order to loading, content and error, and a null
                // error stays null.
                LoadPaymentsStateChange(LceStateGeneric(isLoading, isContent, error?.errorToUiMessage(resourceReader)))
            },
            intent { it.backClicks() }.map { BackStarted },
            intent { it.paymentsUpdateClicks() }.map { PaymentsUpdateStarted },
            intent { it.categoryPaymentClicks() }.map { catPaym -> OpenCategoryStarted(catPaym) },
            intent { it.transactionBetweenAccountsClicks() }.map { TransactionBetweenAccountsStarted },
            intent { it.withdrawFundsClicks() }.map { WithdrawFundsStarted }
        )
    }

    override fun onFirstAttach() {
        paymentsModel.refreshPayments()
    }

    /**
     * Both fields stay null until the first payments and load state arrive, and the getter builds
     * a new state object on each read.
     */
    override val initialState get() =
        CategoryPaymentsScreen.ViewState(null, null)

    override fun reduce(previousState: CategoryPaymentsScreen.ViewState, event: ScreenEvent): CategoryPaymentsScreen.ViewState {
        return when (event) {
            is LoadPaymentsStateChange -> previousState.copy(paymentsAvailableState = event.state)
            is PaymentsGet -> {
                previousState.copy(categoryPayments = event.categoryPayments)
            }
            is PaymentsResult -> {
                previousState.copy(categoryPayments = event.categoryPayments)
            }
            is BackStarted -> previousState
            is PaymentsUpdateStarted -> previousState
            is OpenCategoryStarted -> previousState
            is TransactionBetweenAccountsStarted -> previousState
            is WithdrawFundsStarted -> previousState
        }
    }

    /**
     * Returns a deferred action or null. The refresh event is wrapped in a lambda, so the model
     * call runs only when the effect is invoked, and the data-only events get no effect.
     */
    override fun createEffect(previousState: CategoryPaymentsScreen.ViewState, newState: CategoryPaymentsScreen.ViewState, event: ScreenEvent): (() -> Any?)? {
        return when (event) {
            is BackStarted -> {
                router.pop()
            }
            is PaymentsUpdateStarted -> {
                { paymentsModel.refreshPayments() }
            }
            is OpenCategoryStarted -> {
                // The clicked category payment becomes the route argument of the receiver screen.
                router.push(SwitipsRoute.AllReceiverScreen(event.categoryPayment))
            }
            is TransactionBetweenAccountsStarted -> {
                router.push(SwitipsRoute.ConvertScreen)
            }
            is WithdrawFundsStarted -> {
                // scope.name is cast to String for the route context, so a scope whose name is not
                // a String fails here with a ClassCastException.
                router.push(SwitipsRoute.SelectWithdrawCurrencyScreen, RouteContext(scope.name as String))
            }
            else -> null
        }
    }
}
