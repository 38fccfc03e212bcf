/*
 * Maps the success screen's done and retry intents into events and turns them into navigation. The
 * view state is a single stateless object, so reduce returns it unchanged and all behaviour lives
 * in createEffect. Done goes to the main screen, and retry goes back to the selected payment
 * screen for paymentReceiver, which the controller assigns after injection.
 */
package ru.ralvodex.switips.ui.payments.successpayment

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.ui.payments.successpayment.SuccessPaymentScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class SuccessPaymentPresenter
@Inject constructor(
    paymentsModel: PaymentsModel,
    private val router: Router<SwitipsRoute, RouteContext?>,
    resourceReader: ResourceReader,
    scope: Scope,
    appSchedulers: AppSchedulers
) : BaseMviPresenter<SuccessPaymentScreen.View, ViewState, ScreenEvent>(appSchedulers) {

    // Set by the controller from the screen key right after the scope creates this presenter.
    lateinit var paymentReceiver: PaymentReceiver

    // Each intent's Unit values become the matching singleton event.
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
            intent(SuccessPaymentScreen.View::openDoneIntent)
                    .map { OpenDoneStarted },
            intent(SuccessPaymentScreen.View::openRetryIntent).map { OpenRetryStarted })

    override val initialState: ViewState
        get() = ViewState

    // navigateTo is called when the effect is built, but its result runs only when the returned
    // lambda is invoked.
    override fun createEffect(previousState: ViewState, newState: ViewState, event: ScreenEvent): () -> Any? {
        return when (event) {
            // screen events
            OpenDoneStarted -> {
                val navigation = router.navigateTo(SwitipsRoute.MainScreen())
                ({ navigation() })
            }
            OpenRetryStarted -> {
                val navigation = router.navigateTo(SwitipsRoute.SelectedPaymentScreen(paymentReceiver = paymentReceiver))
                ({ navigation() })
            }
        }
    }

    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState {
        return when (event) {
            // screen events
            OpenDoneStarted -> {
                previousState
            }

            OpenRetryStarted -> {
                previousState
            }
        }
    }
}
