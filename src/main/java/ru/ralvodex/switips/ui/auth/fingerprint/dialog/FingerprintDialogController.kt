/*
 * MVI controller for a fingerprint dialog that reads the mode from its screen key, binds it as
 * Params in its Toothpick scope, and takes its presenter from that scope. Back presses and the
 * dismissal of a fatal-error alert both push event 0 into eventRelay. closeIntent merges that
 * event with close-button clicks into one close stream. render hands each new state and the
 * previous one to a ViewStateDiffDispatcher built around this controller.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.dialog

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fingerprint_dialog_controller.*
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.auth.fingerprint.R
import toothpick.config.Module

class FingerprintDialogController : ScopedMviController<FingerprintDialogScreen.ViewState, FingerprintDialogScreen.View, FingerprintDialogPresenter>(),
  FingerprintDialogScreen.View, FingerprintDialogScreen.Renderer {

    /**
     * Built with this controller as its target, and render feeds it every state pair.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val additionalBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // Params is built from the key's mode, so anything resolved from this scope
                    // can inject the mode the dialog was opened with.
                    module.bind(FingerprintDialogScreen.Params::class.java)
                      .toInstance(FingerprintDialogScreen.Params(getKey<FingerprintDialogKey>().mode))
                }
            }
        override val modules: List<Module>
            get() = emptyList()
        override val scopeName: String?
            get() = null
        override val presenterClass = FingerprintDialogPresenter::class.java
        override val layoutRes: Int = R.layout.fingerprint_dialog_controller
        override val shouldRetainViewState get() = true
    }

    override fun createPresenter(): FingerprintDialogPresenter =
      screenScope.getInstance(FingerprintDialogPresenter::class.java)

    override fun onViewCreated(rootView: android.view.View) {}

    override fun handleBack(): Boolean {
        // Event id 0 is the close signal that closeIntent filters for, and returning true marks
        // back as handled here.
        eventRelay.accept(0 to Unit)
        return true
    }

    /**
     * Both sources emit Unit, so the presenter cannot tell a back press or alert dismissal from a
     * button click.
     */
    override fun closeIntent(): Observable<Unit> = Observable.merge(
          eventRelay.filterEvents(0),
          fingerprint_dialog_close_button.clicks()
        )

    override fun render(viewState: FingerprintDialogScreen.ViewState) {
        // previousViewState comes from the base class, and passing both states lets the dispatcher
        // compare them.
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }


    override fun showState(lceState: LceStateGeneric<Unit, String>) {
        // color lookup with the default (null) theme
        when {
            // Branch order sets priority: error beats loading, and loading beats content. If no
            // flag is set, the icon and text keep their last values.
            lceState.isError -> {
                fingerprint_dialog_icon.setImageResource(R.drawable.ic_fingerprint_error_40dp)
                fingerprint_dialog_text.setTextColor(ResourcesCompat.getColor(resources!!, R.color.fingerprint_error, null))
                fingerprint_dialog_text.text = lceState.error
            }
            lceState.isLoading -> {
                fingerprint_dialog_icon.setImageResource(R.drawable.ic_fingerprint_normal_40dp)
                fingerprint_dialog_text.setTextColor(ResourcesCompat.getColor(resources!!, R.color.fingerprint_normal, null))
                fingerprint_dialog_text.setText(R.string.fingerprint_dialog_touch_sensor)
            }
            lceState.isContent -> {
                fingerprint_dialog_icon.setImageResource(R.drawable.ic_fingerprint_success_40dp)
                fingerprint_dialog_text.setTextColor(ResourcesCompat.getColor(resources!!, R.color.fingerprint_success, null))
                fingerprint_dialog_text.setText(R.string.fingerprint_dialog_finger_submited)
            }

        }
    }

    override fun showFatalError(err: String?) {
        // A null message shows nothing. Dismissing the alert sends event 0, so closing the alert
        // also closes the dialog through closeIntent.
        if (err != null) {
            AlertDialog.Builder(activity!!)
              .setMessage(err)
              .setOnDismissListener { eventRelay.accept(0 to Unit) }
              .show()
        }
    }
}
