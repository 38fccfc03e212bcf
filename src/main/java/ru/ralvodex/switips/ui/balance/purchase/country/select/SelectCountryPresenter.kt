package ru.ralvodex.switips.ui.balance.purchase.country.select

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.purchase.country.PurchaseCountryModel
import ru.ralvodex.switips.ui.balance.purchase.OpenPurchaseCountryController
import ru.ralvodex.switips.ui.balance.purchase.country.select.SelectPurchaseCountryScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class SelectCountryPresenter @Inject constructor(
    val purchaseCountryModel: PurchaseCountryModel,
    private val router: Router<SwitipsRoute, RouteContext>,
    schedulers: AppSchedulers
) : BaseMviPresenter<SelectPurchaseCountryScreen.View, ViewState, ScreenEvent>(schedulers) {

    override val initialState: ViewState get() = ViewState()

    /**
     * The model state streams are merged in as intents, so save and remember results reach the
     * reducers as events.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent(SelectPurchaseCountryScreen.View::navigationClicks)
            .map { BackStarted() },
        intent(SelectPurchaseCountryScreen.View::countrySelections)
            .map(::CountrySelected),
        intent(SelectPurchaseCountryScreen.View::rememberClicks)
            .map { RememberCountryClicked() },
        intent(SelectPurchaseCountryScreen.View::skipClicks)
            .map { SkipCountryClicked() },
        intent(SelectPurchaseCountryScreen.View::dismissals)
            .map { DialogDismissed() },
        intent { purchaseCountryModel.rememberCountryState() }
            .map(::CountryRememberStateChange),
        intent { purchaseCountryModel.purchaseCountryState() }
            .map(::SaveCountryStateChange)
    )

    /**
     * A null result means the event triggers no side effect.
     */
    override fun commandReducer(previousState: ViewState, newState: ViewState, event: ScreenEvent)
        : (() -> Any?)? = when (event) {
        is BackStarted -> command(router.back())
        is RememberCountryClicked -> rememberCountryOp(previousState)
        is SkipCountryClicked -> saveCountryOp(previousState)
        is SaveCountryStateChange -> command {
            // Once saved, leave this screen and pass the country to the purchase country screen in the backstack
            if (event.state.isContent) {
                // back() only builds the navigation command, so it is invoked here directly
                // because this code already runs inside a command. The backstack search comes
                // after it.
                router.back().invoke()
                // If no OpenPurchaseCountryController is in the backstack, the safe-call chain
                // passes nothing. The country comes from previousState.purchaseCountry, not
                // showRememberDialog.
                router.backstack()
                    .find { it.controller() is OpenPurchaseCountryController }
                    ?.controller()
                    ?.let { it as OpenPurchaseCountryController }
                    ?.onCountrySelected(previousState.purchaseCountry)
            }
        }
        else -> null
    }

    /**
     * Selecting a country sets both fields, and dismissing the dialog clears only showRememberDialog.
     * That leaves purchaseCountry available for the remember action. There is no else branch, so
     * each new ScreenEvent type needs its own branch here.
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState = when (event) {
        is CountrySelected -> previousState.copy(showRememberDialog = event.country, purchaseCountry = event.country)
        is RememberCountryClicked -> previousState
        is SkipCountryClicked -> previousState
        is DialogDismissed -> previousState.copy(showRememberDialog = null)
        is BackStarted -> previousState
        is CountryRememberStateChange -> previousState
        is SaveCountryStateChange -> previousState
    }

    private fun rememberCountryOp(state: ViewState): () -> Any?
        = command { purchaseCountryModel.rememberUserCountry(state.purchaseCountry) }

    /**
     * Skip saves showRememberDialog, which is null once the dialog has been dismissed.
     */
    private fun saveCountryOp(state: ViewState): () -> Any?
        = command { purchaseCountryModel.userSetCountry(state.showRememberDialog) }
}
