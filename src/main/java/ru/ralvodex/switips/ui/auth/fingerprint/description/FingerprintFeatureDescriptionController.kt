/*
 * Hosts the fingerprint feature description screen as a scoped MVI controller. It inflates its
 * layout, resolves the presenter from the screen scope and exposes clicks on the set and skip
 * buttons as intent streams. Each rendered state is passed, together with the previous one, to a
 * diff dispatcher built around this controller. A back press and the dismissal of the error dialog
 * both push the same event, index 0 paired with Unit, into the event relay.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.description

import androidx.appcompat.app.AlertDialog

import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fingerprint_feature_description_controller.*

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.auth.fingerprint.R
import ru.ralvodex.switips.ui.auth.fingerprint.description.FingerprintFeatureDescriptionScreen.Renderer
import ru.ralvodex.switips.ui.auth.fingerprint.description.FingerprintFeatureDescriptionScreen.View
import ru.ralvodex.switips.ui.auth.fingerprint.description.FingerprintFeatureDescriptionScreen.ViewState

import toothpick.config.Module

class FingerprintFeatureDescriptionController : ScopedMviController<ViewState, View, FingerprintFeatureDescriptionPresenter>(), View, Renderer {
    /**
     * Built with this controller as its target; render sends every new state through it.
     */
    private val dispatcher = ViewStateDiffDispatcher(this)

    /**
     * No named scope, no extra modules and no extra bindings; the presenter is still resolved from
     * screenScope in createPresenter.
     */
    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val additionalBindings: ToothpickModuleBindings
            get() = ToothpickEmptyModuleBindings
        override val modules = listOf<Module>()
        override val presenterClass = FingerprintFeatureDescriptionPresenter::class.java
        override val layoutRes = R.layout.fingerprint_feature_description_controller
        override val scopeName: String? = null
        override val shouldRetainViewState = true
    }

    override fun createPresenter(): FingerprintFeatureDescriptionPresenter = screenScope.getInstance(FingerprintFeatureDescriptionPresenter::class.java)

    override fun onViewCreated(rootView: android.view.View) {

    }

    override fun render(viewState: ViewState) {
        // Hands the new and the previous state to the dispatcher together; nothing here draws
        // directly.
        dispatcher.dispatch(viewState, previousViewState)
    }

    override fun confirmIntent(): Observable<Unit> =
            fingerprint_feature_description_set_button
                    .clicks()

    override fun closeIntent(): Observable<Unit> =
            fingerprint_feature_description_skip_button
                    .clicks()

    override fun showErrorDialog(message: String?) {
        // A null message shows nothing, so a state without fatal error text produces no dialog.
        if (message != null) {
            // activity!! throws if the controller is not attached to an activity when this runs.
            AlertDialog.Builder(activity!!).run {
                setMessage(message)
                // Dismissing the dialog sends the same relay event as a back press.
                setOnDismissListener { eventRelay.accept(0 to Unit) }
                create()
            }.show()
        }
    }

    override fun handleBack(): Boolean {
        // Returning true marks the back press as handled, so navigation depends on the relay event
        // alone.
        eventRelay.accept(0 to Unit)
        return true
    }
}
