/*
 * Drives the paypass setup screen as an MVI loop. createIntents turns the view's streams and the
 * model's save-progress stream into ScreenEvent objects. reduce folds each event into a new
 * ViewState, and commandReducer picks the side effects, which are saving or navigating. Save is
 * enabled only when both entered codes are six characters long, and saving passes the pair to
 * paypassModel, whose progress returns as UpdatePaypassStateChange. restartAfterSave picks the
 * exit: when it is empty, a confirmed back or a successful save returns to Settings; otherwise a
 * confirmed back calls goBack and a successful save causes no navigation here.
 */
package ru.ralvodex.switips.ui.paypass.setup

import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.paypass.SetupPaypass
import ru.ralvodex.switips.domain.paypass.PaypassModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute

/**
 * restartAfterSave is only checked for emptiness; its text is never read in this class.
 */
class PaypassSetupPresenter(
    private val restartAfterSave: String,
    private val paypassModel: PaypassModel,
    private val resourceReader: ResourceReader,
    private val router: Router<SwitipsRoute, RouteContext>,
    schedulers: AppSchedulers
) : BaseMviPresenter<PaypassSetupScreen.View, PaypassSetupScreen.ViewState, ScreenEvent>(
    schedulers = schedulers
) {

    public override val initialState : PaypassSetupScreen.ViewState get() {
        return PaypassSetupScreen.ViewState()
    }

    override fun createIntents(): List<Observable<out ScreenEvent>> {
        // The model's stream sits among the view intents, so save results pass through the same
        // reducer as user input, with errors already turned into UI messages.
        return listOf<Observable<out ScreenEvent>>(
            intent(PaypassSetupScreen.View::paypassChanges)
                .map { PassChanged(paypass = it) },

            intent(PaypassSetupScreen.View::saveClicks)
                .map { SaveStarted(paypass = it) },

            intent { paypassModel.setupPaypassChanges() }
                .map { UpdatePaypassStateChange(
                    state = LceStateGeneric(it.isLoading, it.content, it.error?.errorToUiMessage(resourceReader))
                )},

            intent(PaypassSetupScreen.View::backClicks)
                .map { BackStarted() },

            intent(PaypassSetupScreen.View::sureBackClicks)
                .map { SureBackStarted() },

            intent(PaypassSetupScreen.View::sureDialogDismisses)
                .map { SureDialogDismissed() }
        )
    }

    override fun commandReducer(
        previousState: PaypassSetupScreen.ViewState,
        newState: PaypassSetupScreen.ViewState,
        event: ScreenEvent
    ): (() -> Any?)? {
        return when {
            event is SaveStarted -> {
                {
                    // The pair's first and second values go to SetupPaypass in that order.
                    val paypass = SetupPaypass(
                        event.paypass.first,
                        event.paypass.second
                    )
                    paypassModel.setupPaypass(paypass)
                    // The command yields null; the save outcome arrives later through
                    // setupPaypassChanges.
                    null
                }
            }
            event is SureBackStarted -> {
                if (restartAfterSave.isEmpty()) {
                    // backTo runs while this command is being built, because the receiver of a
                    // bound reference is evaluated at once; the returned function only calls
                    // invoke on that result. Settings is below in the stack: a second one would
                    // open its scope twice.
                    router.backTo(SwitipsRoute.SettingsScreen)::invoke

                } else {
                    // As with backTo above, goBack runs while the command is built, not when it is
                    // invoked.
                    router.goBack()::invoke
                }
            }
            // When restartAfterSave is not empty, a successful save triggers no navigation from
            // this presenter.
            event is UpdatePaypassStateChange
                    && restartAfterSave.isEmpty() -> {
                if (event.state.isSuccess()) {
                    router.backTo(SwitipsRoute.SettingsScreen)::invoke
                } else {
                    null
                }
            }
            else -> null
        }
    }

    override fun reduce(
        previousState: PaypassSetupScreen.ViewState,
        event: ScreenEvent
    )= when (event) {

        is PassChanged -> {
            // Only length is checked: "123456" with "12345" gives false, and any two six-character
            // strings give true.
            previousState.copy(
                saveEnabled = event.paypass.first.length == 6 &&
                    event.paypass.second.length == 6
            )
        }
        is SaveStarted -> {
            // Save and confirmed back leave the state unchanged; their effects come only from
            // commandReducer.
            previousState
        }
        is UpdatePaypassStateChange -> {
            previousState.copy(updatePaypassState = event.state)
        }
        is BackStarted -> {
            // Unit marks the confirm dialog as shown, and dismissal sets it back to null.
            previousState.copy(sureDialog = Unit)
        }
        is SureBackStarted -> {
            previousState
        }
        is SureDialogDismissed -> {
            previousState.copy(sureDialog = null)
        }
    }

}
