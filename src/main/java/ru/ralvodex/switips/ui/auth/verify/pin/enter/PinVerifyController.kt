/*
 * Drives the PIN verification screen as an MVI view: input streams go out to PinVerifyPresenter,
 * and view states come back through render. Keypad streams come straight from the numeric board.
 * Back presses, the close dialog and the alert dismissal push numbered tags into eventRelay, and
 * filterEvents splits them into separate streams. Rendering goes through ViewStateDiffDispatcher
 * with both the new and the previous state. Screen key values are read in onViewCreated, and
 * createPresenter depends on them.
 */
package ru.ralvodex.switips.ui.auth.verify.pin.enter

import androidx.appcompat.app.AlertDialog

import authentication.NextScreenAfterAuth
import authentication.PinViewState

import com.transitionseverywhere.Fade
import com.transitionseverywhere.TransitionManager

import io.reactivex.Observable

import kotlinx.android.synthetic.main.pin_verified_controller.*

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.FingerprintModel
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState
import ru.ralvodex.switips.ui.auth.verify.R
import ru.ralvodex.switips.ui.core.mappers.setLoading
import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Scope
import toothpick.config.Module

class PinVerifyController : ScopedMviController<PinVerifyScreen.ViewState,
        PinVerifyScreen.View,
        PinVerifyPresenter>(),
        PinVerifyScreen.View,
        PinVerifyScreen.ViewStateRenderer {

    /**
     * Built with this controller as its target; render hands it each new state together with
     * previousViewState so the two can be compared.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)
    /**
     * Copied from the screen key in onViewCreated; fingerprintEnabledChanges emits whatever value
     * it holds at the time of the call.
     */
    private var fingerprintAutoOpen = false
    /**
     * handleBack branches on this: Setup opens the close dialog, and any other value sends tag 2.
     */
    private var pinViewState: PinViewState = PinViewState.Verify

    /**
     * Assigned in onViewCreated and read by createPresenter, so reading it before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var nextScreen: NextScreenAfterAuth

    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        private val layoutId = R.layout.pin_verified_controller

        override val layoutRes: Int get() {
            return layoutId
        }

        override val shouldRetainViewState: Boolean get() = true
        override val scopeName: String? get() {
            return null
        }

        override val modules: List<Module> get() {
            return emptyList()
        }

        override val presenterClass: Class<PinVerifyPresenter> get() {
            return PinVerifyPresenter::class.java
        }

        override val additionalBindings: ToothpickModuleBindings get() {
            return ToothpickEmptyModuleBindings
        }
    }

    override fun onViewCreated(rootView: android.view.View) {
        fingerprintAutoOpen = getKey<PinVerifyScreenKey>().autoOpenFingerprint
        nextScreen = getKey<PinVerifyScreenKey>().nextScreenAfterAuth

        // Close reuses the activity's back press instead of having its own logic; activity!!
        // throws if the controller is detached.
        pin_setup_close.visibility = android.view.View.VISIBLE
        pin_setup_close.setOnClickListener {
            activity!!.onBackPressed()
        }

        // The exit key is hidden here, and renderKeyboardState hides it again on every keyboard
        // render.
        pin_initialization_numericboard.setExitVisible(false)

        if (fingerprintAutoOpen) fingerprintEnabledChanges()
    }

    /**
     * Always returns true, so the back press is consumed here and is never passed on to default
     * handling.
     */
    override fun handleBack(): Boolean {
        if (pinViewState == PinViewState.Setup)
            showCloseSetCodeDialog()
        else
            eventRelay.accept(2 to Unit)
        return true
    }

    // Relay events are tagged by number: 0 alert dismissed, 1 close approved, 2 back pressed, 3 close undone
    override fun pinDigitClicks(): Observable<Char> = pin_initialization_numericboard.digitClicks
    override fun backspaceClicks(): Observable<Unit> = pin_initialization_numericboard.backspaceClicks
    /**
     * Tag 1 is sent only by the approve button of the close dialog, so this stream fires on that
     * approval.
     */
    override fun forgotPinClicks(): Observable<Unit> = eventRelay.filterEvents(1)
    /**
     * A single-value stream; later changes to fingerprintAutoOpen are not emitted.
     */
    override fun fingerprintEnabledChanges(): Observable<Boolean> = Observable.just(fingerprintAutoOpen)
    override fun fingerprintClicks(): Observable<Unit> = pin_initialization_numericboard.fingerprintClicks
    override fun backClicks(): Observable<Unit> = eventRelay.filterEvents(2)
    override fun exitClicks(): Observable<Unit> = pin_initialization_numericboard.exitClicks
    /**
     * Always emits Enter once, whatever pinViewState holds.
     */
    override fun keyboardStates(): Observable<PinViewState> = Observable.just(PinViewState.Enter)
    /**
     * Tag 3 comes from the undo button of the close dialog.
     */
    override fun retryClicks(): Observable<Unit> = eventRelay.filterEvents(3)

    /**
     * A false value does nothing; only true opens the close dialog.
     */
    override fun confirmExit(exitClicked: Boolean) {
        if (exitClicked) {
            showCloseSetCodeDialog()
        }
    }

    /**
     * Each call builds and shows a new dialog whose two buttons feed eventRelay; it requires an
     * attached activity.
     */
    private fun showCloseSetCodeDialog() {
        val dialog = AlertDialog.Builder(activity!!)
        dialog.setMessage(R.string.pin_initialization_close_set_code)
        dialog.setPositiveButton(R.string.pin_initialization_approve) { _, _ -> eventRelay.accept(1 to Unit) }
        dialog.setNegativeButton(R.string.pin_initialization_undo) { _, _ -> eventRelay.accept(3 to Unit) }
        dialog.show()
    }

    /**
     * Every dependency comes from screenScope, and the Router cast only fixes its type arguments
     * without checking them; nextScreen must already be assigned here.
     */
    override fun createPresenter(): PinVerifyPresenter {
        return PinVerifyPresenter(
                screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
                screenScope.getInstance(PinCodeModel::class.java),
                screenScope.getInstance(FingerprintModel::class.java),
                screenScope.getInstance(AuthenticationModel::class.java),
                screenScope.getInstance(ResourceReader::class.java),
                screenScope.getInstance(Scope::class.java),
                nextScreen,
                screenScope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun render(viewState: PinVerifyScreen.ViewState) = viewStateDispatcher.dispatch(viewState, previousViewState)

    /**
     * The fingerprint state is set before the keyboard state, and the exit key is hidden again
     * after both on every call.
     */
    override fun renderKeyboardState(keyBoardState: PinViewState, fingerprintStoreState: FingerprintStoreState) {

        pin_initialization_numericboard.fingerprintState = fingerprintStoreState
        pin_initialization_numericboard.state = keyBoardState
        pin_initialization_numericboard.setExitVisible(false)
    }

    /**
     * Example: a previous isLoading of false and a new value of true start the staggered
     * animations; a second true with no change skips this, so running animations are not
     * restarted.
     */
    override fun showError(isLoading: Boolean, message: String?) {
        // With no previous state the branch always runs; the !! is reached only after the null
        // check has failed.
        if (previousViewState == null || isLoading != previousViewState!!.isLoading) {
            if(isLoading) {
                pin_initialization_circles_view.animateCirclesStaggered()
                pin_initialization_first_view.animateCirclesStaggered()
            } else {
                pin_initialization_circles_view.endAnimations()
                pin_initialization_first_view.endAnimations()
            }
        }
        // The keypad is disabled for as long as loading is on.
        pin_initialization_numericboard.isEnabled = !isLoading
        // A non-null message goes to the error label and to a short error, and plays a one-off
        // circle animation.
        message?.let {
            pin_initialization_error_message.text = it
            this@PinVerifyController.showShortError(it)
            pin_initialization_circles_view.animateCircles()
            pin_initialization_first_view.animateCircles()
        }
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift when an
        // error appears or clears.
        pin_initialization_error_message.visibility =
                if (message != null) android.view.View.VISIBLE else android.view.View.INVISIBLE

    }

    /**
     * Tag 0 is sent when the forced-disable alert is dismissed in any way.
     */
    override fun dismissClicks(): Observable<Unit> = eventRelay.filterEvents(0)

    /**
     * Only true has an effect here; the cast requires the host activity to be a
     * ConfigChangesActivity.
     */
    override fun setLoading(isLoading: Boolean) {
        if(isLoading) {
            (activity!! as ConfigChangesActivity).setLoading()
        }
    }

    override fun showMessage(message: String) {
        pin_setup_pin_label.setText(message)
    }

    /**
     * Starts a delayed Fade that targets only pin_setup_pin_label within pin_setup_container, so
     * the label's next change is animated.
     */
    override fun animateLabels(animate: Boolean, message: String, errorMessage: String?) {
        val transition = Fade()
        transition.addTarget(pin_setup_pin_label)
        TransitionManager.beginDelayedTransition(pin_setup_container, transition)
    }

    /**
     * A null message shows nothing; otherwise a button-less dialog appears, and its dismissal
     * sends tag 0.
     */
    override fun showForcedDisableError(message: String?) {
        message?.let {
            val resetDialog = AlertDialog.Builder(activity!!)
            resetDialog.setMessage(it)
            resetDialog.setOnDismissListener {
                eventRelay.accept(0 to Unit)
            }
            resetDialog.show()
        }
    }

    /**
     * Example: code "12" with codeSize 4 fills 2 of 4 circles, and a null code fills none.
     */
    override fun renderCodeSize(code: String?, codeSize: Int) {
        pin_initialization_circles_view.totalCount = codeSize
        pin_initialization_circles_view.activeCount = code?.length ?: 0
    }
}
