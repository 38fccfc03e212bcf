/*
 * Serves as the view of a pin-entry screen. It turns numeric-board clicks, the screen key and
 * dialog outcomes into intent streams for PinEnterPresenter. It draws each state by handing it,
 * with the previous one, to a dispatcher built on this controller. Dialog results and the close
 * button share one eventRelay, and each pair's number is split back into its own intent by
 * filterEvents. Both dialogs need the controller to be attached to an activity, because activity!!
 * throws otherwise.
 */
package pin.enter

import android.view.View

import androidx.appcompat.app.AlertDialog

import authentication.PinViewState

import io.reactivex.Observable

import kotlinx.android.synthetic.main.pin_verified_controller.*

import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState
import ru.ralvodex.switips.ui.auth.pin.R

// Relay events: 0 exit alert closed, 1 close clicked, 2 exit approved, 3 pin code set error dismissed.
class PinEnterController : ScopedMviController<PinEnterScreen.ViewState, PinEnterScreen.View, PinEnterPresenter>(),
    PinEnterScreen.View, PinEnterScreen.ViewStateRenderer {

    /**
     * Built when the property is initialised, with this controller as its renderer, so it exists
     * before the first render.
     */
    private val dispatcher = ViewStateDiffDispatcher(this)

    /**
     * Names the layout to inflate and the presenter class for the scoped base controller.
     */
    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val layoutRes: Int = R.layout.pin_verified_controller
        override val presenterClass: Class<PinEnterPresenter> = PinEnterPresenter::class.java
    }

    /**
     * The presenter and its dependencies come from this screen's scope.
     */
    override fun createPresenter(): PinEnterPresenter = screenScope.getInstance(PinEnterPresenter::class.java)

    override fun onViewCreated(view: View) {
        // The close button pops the screen only where the PIN is asked from Settings.
        val state = getKey<PinEnterScreenKey>().pinViewState
        // INVISIBLE, unlike GONE, keeps the button's space in the layout.
        if (state == PinViewState.Enter || state == PinViewState.EnterNotEmpty) {
            pin_setup_close.visibility = View.INVISIBLE
        } else {
            // Event 1 reaches the presenter as pinEnterExitIntent.
            pin_setup_close.setOnClickListener { eventRelay.accept(1 to Unit) }
        }
    }

    override fun render(state: PinEnterScreen.ViewState) = dispatcher.dispatch(state, previousViewState)

    /**
     * Observable.just emits the key's value once per subscription, so the presenter receives the
     * starting mode and the fingerprint flag a single time each.
     */
    override fun setViewStateIntent(): Observable<PinViewState> = Observable.just(getKey<PinEnterScreenKey>().pinViewState)
    override fun autoOpenFingerprintIntent(): Observable<Boolean> = Observable.just(getKey<PinEnterScreenKey>().autoOpenFingerprint)
    override fun addDigitIntent(): Observable<Char> = pin_initialization_numericboard.digitClicks
    override fun removeDigitIntent(): Observable<Unit> = pin_initialization_numericboard.backspaceClicks
    override fun useFingerprintIntent(): Observable<Unit> = pin_initialization_numericboard.fingerprintClicks
    override fun exitIntent(): Observable<Unit> = pin_initialization_numericboard.exitClicks
    /**
     * These numbers must match the ones emitted by the close button and the dialogs below.
     */
    override fun pinAlertClosedIntent(): Observable<Unit> = eventRelay.filterEvents(0)
    override fun pinEnterExitIntent(): Observable<Unit> = eventRelay.filterEvents(1)
    override fun pinInitializationDeclinedIntent(): Observable<Unit> = eventRelay.filterEvents(2)
    override fun pinCodeSetErrorDismissedIntent(): Observable<Unit> = eventRelay.filterEvents(3)

    /**
     * Both values go to the numeric board, which draws its keys from them.
     */
    override fun renderKeyboardState(keyBoardState: PinViewState, fingerprintState: FingerprintStoreState) {
        pin_initialization_numericboard.fingerprintState = fingerprintState
        pin_initialization_numericboard.state = keyBoardState
    }

    /**
     * Fills as many circles as the code has digits. For example, code "12" with size 4 shows two
     * of four filled, and a null code shows none.
     */
    override fun renderCodeSize(code: String?, codeSize: Int) {
        pin_initialization_circles_view.totalCount = codeSize
        pin_initialization_circles_view.activeCount = code?.length ?: 0
    }

    override fun renderLoading(isLoading: Boolean, message: String?) {
        // The staggered animation starts or stops only when isLoading differs from the previous
        // state. Repeated loading states therefore do not restart it, and the first render, where
        // there is no previous state, always does one or the other.
        if (isLoading != previousViewState?.isLoading) {
            if (isLoading) pin_initialization_circles_view.animateCirclesStaggered()
            else pin_initialization_circles_view.endAnimations()
        }
        // The board is disabled while loading so digits cannot be added mid-check.
        pin_initialization_numericboard.isEnabled = !isLoading
        // Each render with a non-null message plays the circles animation once. A null message
        // hides the text but keeps its space.
        message?.let { pin_initialization_circles_view.animateCircles() }
        pin_initialization_error_message.text = message
        pin_initialization_error_message.visibility = if (message != null) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Only message is used. isLoading and errorMessage are ignored here.
     */
    override fun renderPinLabel(isLoading: Boolean, message: String, errorMessage: String?) {
        pin_setup_pin_label.text = message
    }

    /**
     * This screen shows nothing for these two render calls.
     */
    override fun renderDemoExit(isDemoExit: Boolean?) {}

    override fun renderPinComplete(complete: Boolean) {}

    /**
     * This writes the same label as renderPinLabel, so whichever runs last decides the text.
     */
    override fun renderMessage(message: String) {
        pin_setup_pin_label.text = message
    }

    /**
     * A null error shows nothing. Closing the dialog by any means sends event 3
     * (pinCodeSetErrorDismissedIntent).
     */
    override fun renderPinCodeSetError(pinCodeSetError: String?) {
        pinCodeSetError?.let {
            AlertDialog.Builder(activity!!)
                .setMessage(it)
                .setOnDismissListener { eventRelay.accept(3 to Unit) }
                .show()
        }
    }

    // Called with the state's exitClicked: asks whether to log out.
    override fun confirmExit(exitClicked: Boolean) {
        // When the flag is false, nothing is shown. Approving sends 2, and as the dialog then
        // closes it also sends 0. Declining or cancelling sends only 0.
        if (exitClicked) {
            AlertDialog.Builder(activity!!)
                .setTitle(R.string.profile_logout_confirm_title)
                .setMessage(R.string.profile_logout_confirm_message)
                .setPositiveButton(R.string.pin_initialization_approve) { _, _ -> eventRelay.accept(2 to Unit) }
                .setNegativeButton(R.string.pin_initialization_undo, null)
                .setOnDismissListener { eventRelay.accept(0 to Unit) }
                .show()
        }
    }
}
