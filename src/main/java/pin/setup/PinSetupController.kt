/*
 * Hosts the PIN setup screen. It reads its start mode and fromSetup flag from the screen key when
 * the view is created. It hands numeric-board clicks and relay events to the presenter as input
 * streams. Each rendered state goes, with the previous one, to a ViewStateDiffDispatcher built
 * around this controller, and the renderer setters below update the views. viewStates() and
 * fromSetupStream() capture field values at call time, so they must be subscribed after
 * onViewCreated has run.
 */
package pin.setup

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog

import authentication.PinViewState

import com.transitionseverywhere.Fade
import com.transitionseverywhere.Transition
import com.transitionseverywhere.TransitionManager

import io.reactivex.Observable

import kotlinx.android.synthetic.main.pin_setup_controller.*

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.auth.pin.R
import ru.ralvodex.switips.ui.core.controller.showShortToast

import toothpick.config.Module

// Relay events: 0 dismisses the pin code set error, 1 closes the screen.
class PinSetupController : ScopedMviController<PinSetupScreen.ViewState, PinSetupScreen.View, PinSetupPresenter>(), PinSetupScreen.View, PinSetupScreen.ViewSetupStateRenderer {

    /**
     * Receives this controller so it can compare each new state with the previous one and drive
     * the renderer setters.
     */
    private val dispatcher = ViewStateDiffDispatcher(this)
    /**
     * Stays Setup until onViewCreated overwrites it with the value from the screen key.
     */
    private var pinViewState: PinViewState = PinViewState.Setup
    private var fromSetup: Boolean = false

    /**
     * Binds the layout and the presenter class. It adds no extra bindings or modules and gives a
     * null scope name.
     */
    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val layoutRes: Int = R.layout.pin_setup_controller

        override val presenterClass: Class<PinSetupPresenter> = PinSetupPresenter::class.java

        override val additionalBindings: ToothpickModuleBindings
            get() = ToothpickEmptyModuleBindings

        override val modules: List<Module>
            get() = emptyList()

        override val scopeName: String?
            get() = null

        val isScopeOwner: Boolean
            get() = true
    }

    /**
     * Wires the close button for Setup, Verify and Clear so it goes through the activity's back
     * handling. For Enter and EnterNotEmpty the button is hidden with INVISIBLE, which keeps its
     * space so the layout does not shift.
     */
    override fun onViewCreated(rootView: View) {
        pinViewState = getKey<PinSetupScreenKey>().pinViewState
        fromSetup = getKey<PinSetupScreenKey>().fromSetup
        when (pinViewState) {
            PinViewState.Setup -> {
                pin_setup_close.setOnClickListener {
                    activity!!.onBackPressed()
                }
            }
            PinViewState.Enter, PinViewState.EnterNotEmpty -> {
                pin_setup_close.visibility = View.INVISIBLE
            }
            PinViewState.Verify, PinViewState.Clear -> {
                pin_setup_close.setOnClickListener {
                    activity!!.onBackPressed()
                }
            }
        }
    }

    /**
     * previousViewState comes from the base class and lets the dispatcher skip parts that did not
     * change.
     */
    override fun render(viewState: PinSetupScreen.ViewState) {
        dispatcher.dispatch(viewState, previousViewState)
    }

    override fun digitClicks() = pin_initialization_numericboard.digitClicks

    override fun backspaceClicks() = pin_initialization_numericboard.backspaceClicks

    /**
     * Emits when event 1 is accepted, which handleBack does directly or from its confirmation
     * dialog.
     */
    override fun okClicks(): Observable<Unit> = eventRelay.filterEvents(1)

    /**
     * Emits when event 0 is accepted, which happens when the error dialog from showErrorDialog is
     * dismissed.
     */
    override fun confirmClicks(): Observable<Unit> = eventRelay.filterEvents(0)

    /**
     * Observable.just reads pinViewState when this method is called, not when it is subscribed.
     */
    override fun viewStates(): Observable<PinViewState> = Observable.just(pinViewState)

    override fun fromSetupStream(): Observable<Boolean> = Observable.just(fromSetup)

    override fun setPinLabel(message: String) {
        pin_setup_pin_label.text = message
    }

    /**
     * Starts a fade over the PIN label and the error message. Changes made to those two views in
     * the next layout pass inside the container are animated.
     */
    override fun animateLabels(animate: Boolean, message: String, errorMessage: String?) {
        val transition: Transition = Fade()
        transition.addTarget(pin_setup_pin_label)
        transition.addTarget(pin_initialization_error_message)
        TransitionManager.beginDelayedTransition(pin_setup_container, transition)
    }

    /**
     * An empty message hides the label with INVISIBLE, so the layout height stays the same.
     */
    override fun setFirstLabel(messageFirst: String) {
        if (messageFirst.isNotEmpty()) {
            pin_setup_first_label.visibility = View.VISIBLE
            pin_setup_first_label.text = messageFirst
        } else {
            pin_setup_first_label.visibility = View.INVISIBLE
        }
    }

    override fun setKeyboardState(keyBoardState: PinViewState) {
        pin_initialization_numericboard.state = keyBoardState
    }

    /**
     * The staggered loading animation starts or stops only when there is no previous state or
     * isLoading has changed. Repeated renders with the same flag therefore do not restart it. The
     * keyboard is disabled while loading. Each non-null error sets the text again and replays
     * animateCircles on both rows.
     */
    override fun setInputState(isLoading: Boolean, errorMessage: String?) {
        val state = previousViewState
        if (state == null || isLoading != state.isLoading) {
            if (isLoading) {
                pin_initialization_circles.animateCirclesStaggered()
                pin_initialization_first.animateCirclesStaggered()
            } else {
                pin_initialization_circles.endAnimations()
                pin_initialization_first.endAnimations()
            }
        }
        pin_initialization_numericboard.isEnabled = !isLoading
        errorMessage?.let {
            pin_initialization_error_message.text = it
            pin_initialization_circles.animateCircles()
            pin_initialization_first.animateCircles()

        }
        val errorTextVisible = (errorMessage != null)
        pin_initialization_error_message.visibility = if (errorTextVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Shows the number of entered digits against the total. For example, code "12" with codeSize 4
     * gives 2 of 4 circles filled, and a null code gives 0.
     */
    override fun setCodeProgress(code: String?, codeSize: Int) {
        pin_initialization_circles.totalCount = codeSize
        pin_initialization_circles.activeCount = code?.length ?: 0
    }

    /**
     * The first-entry row is removed with GONE when firstCode is null or empty. Its counts are
     * still updated while hidden.
     */
    override fun setFirstPinProgress(firstCode: String?, codeSize: Int) {
        if (firstCode != null && firstCode.isNotEmpty()) {
            pin_initialization_first.visibility = View.VISIBLE
        } else {
            pin_initialization_first.visibility = View.GONE
        }
        pin_initialization_first.totalCount = codeSize
        pin_initialization_first.activeCount = firstCode?.length ?: 0
    }

    /**
     * false does nothing here, so the toast appears only on renders where show is true.
     */
    override fun showPinSetComplete(show: Boolean) {
        if (show) {
            showShortToast(resources!!.getString(R.string.pin_initialization_complate))
        }
    }

    /**
     * A null message shows no dialog. Any dismissal, not only a button press, accepts event 0 and
     * feeds confirmClicks.
     */
    override fun showErrorDialog(errorMessage: String?) {
        errorMessage?.let {
            val alertDialogBuilder = AlertDialog.Builder(activity!!)
            alertDialogBuilder.setMessage(it)
            alertDialogBuilder.setOnDismissListener { eventRelay.accept(0 to Unit) }
            alertDialogBuilder.show()
        }
    }

    /**
     * In Verify, back asks for confirmation first: the positive button emits event 1 and the
     * negative one only closes the dialog. Other states emit event 1 at once. Returning true
     * consumes the back press, so closing is left to whoever handles okClicks.
     */
    override fun handleBack(): Boolean {
        if (pinViewState == PinViewState.Verify) {
            val dialogBuilder = AlertDialog.Builder(activity!!)
            dialogBuilder.setMessage(R.string.pin_initialization_close_set_code)
            dialogBuilder.setPositiveButton(R.string.pin_initialization_approve, DialogInterface.OnClickListener { _, _ ->
                eventRelay.accept(1 to Unit)
            })
            dialogBuilder.setNegativeButton(R.string.pin_initialization_undo,  null)
            dialogBuilder.show()
        } else {
            eventRelay.accept(1 to Unit)
        }
        return true
    }

    /**
     * The presenter is taken from this screen's Toothpick scope rather than constructed directly.
     */
    override fun createPresenter(): PinSetupPresenter = screenScope.getInstance(PinSetupPresenter::class.java)
}
