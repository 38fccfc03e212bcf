/*
 * The fingerprint verification dialog screen: it builds its presenter from the screen scope, turns
 * user attempts to leave into one close intent, and renders loading, error and success states into
 * an icon and a message. Back presses and dismissal of the fatal-error dialog both push a key-0
 * event into eventRelay. closeIntent filters those events back out and merges them with
 * close-button clicks, so all three ways of leaving reach the presenter through one stream. The
 * scoped config binds Params, built from the navigation key's mode, into the screen's module.
 * createPresenter then resolves those Params from screenScope, so it depends on that binding being
 * present.
 */
package ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog

import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat

import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fingerprint_dialog_verify_controller.*

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.FingerprintModel
import ru.ralvodex.switips.ui.auth.verify.R
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.config.Module

class FingerprintDialogController : ScopedMviController<FingerprintDialogScreen.ViewState, FingerprintDialogScreen.View, FingerprintDialogPresenter>(),
    ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog.FingerprintDialogScreen.View, ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog.FingerprintDialogScreen.Renderer {

    /**
     * The dispatcher is given this controller as its Renderer, so it has a target for the state it
     * receives.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    /**
     * Key 0 is the only key this controller pushes, from handleBack and showFatalError, so both
     * paths close the dialog the same way as the close button.
     */
    override fun closeIntent(): Observable<Unit> = Observable.merge(eventRelay.filterEvents(0), fingerprint_dialog_close_button.clicks())

    /**
     * Returning true consumes the back press; the close request is routed through the presenter as
     * an intent instead of being handled here.
     */
    override fun handleBack(): Boolean {
        eventRelay.accept(0 to Unit)
        return true
    }

    override fun render(viewState: FingerprintDialogScreen.ViewState) {
        // The previous state is passed along with the new one so the dispatcher can compare the
        // two.
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    override fun renderState(lceState: LceStateGeneric<Unit, String>) {
        // The branches are tested in order: error, then loading, then success. If none of them
        // matches, the icon and text keep what they showed before.
        when {
            lceState.isError() -> {
                fingerprint_dialog_icon.setImageResource(R.drawable.ic_fingerprint_error_40dp)
                fingerprint_dialog_text.setTextColor(
                    ResourcesCompat.getColor(
                        resources!!,
                        R.color.fingerprint_error,
                        null
                    )
                )

                // The error side of LceStateGeneric is a String, so it is shown as the message
                // text without a resource lookup.
                fingerprint_dialog_text.text = lceState.error
            }
            lceState.isLoading -> {
                fingerprint_dialog_icon.setImageResource(R.drawable.ic_fingerprint_normal_40dp)
                fingerprint_dialog_text.setTextColor(
                    ResourcesCompat.getColor(
                        resources!!,
                        R.color.fingerprint_normal,
                        null
                    )
                )
                fingerprint_dialog_text.setText(R.string.fingerprint_dialog_touch_sensor)
            }
            lceState.isSuccess() -> {
                fingerprint_dialog_icon.setImageResource(R.drawable.ic_fingerprint_success_40dp)
                fingerprint_dialog_text.setTextColor(
                    ResourcesCompat.getColor(
                        resources!!,
                        R.color.fingerprint_success,
                        null
                    )
                )
                fingerprint_dialog_text.setText(R.string.fingerprint_dialog_finger_submited)
            }
        }
    }

    override fun showFatalError(message: String?) {
        // A null message shows nothing, and the dialog stays open.
        if (message != null) {
            // dismissing the error dialog closes the fingerprint dialog as well
            AlertDialog.Builder(activity!!)
                .setMessage(message)
                .setOnDismissListener { eventRelay.accept(0 to Unit) }
                .create()
                .show()
        }
    }

    override fun onViewCreated(rootView: View) {
    }

    override fun createPresenter(): FingerprintDialogPresenter {
        // Router is resolved untyped and cast unchecked to the Switips route types.
        // nextScreenAfterAuth comes from the navigation key, while every other input comes from
        // screenScope.
        return FingerprintDialogPresenter(
            router = screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            schedulers = screenScope.getInstance(AppSchedulers::class.java),
            fingerprintModel = screenScope.getInstance(FingerprintModel::class.java),
            params = screenScope.getInstance(FingerprintDialogScreen.Params::class.java),
            resourceReader = screenScope.getInstance(ResourceReader::class.java),
            nextScreenAfterAuth = getKey<FingerprintVerifyDialogKey>().nextScreenAfterAuth,
            scope = screenScope
        )
    }

    override fun createScopedConfig(): ScopedMviController.Config {
        return object : ScopedMviController.Config {
            override val scopeName: String? get() = null
            override val modules: List<Module> get() = listOf()
            override val additionalBindings: ToothpickModuleBindings
                get() = object : ToothpickModuleBindings {
                    override fun bindInto(module: Module) {
                        // The mode is read from the navigation key when the bindings are applied,
                        // and it becomes the only field of Params.
                        val mode = this@FingerprintDialogController.getKey<FingerprintVerifyDialogKey>().mode
                        module.bind(FingerprintDialogScreen.Params::class.java).toInstance(FingerprintDialogScreen.Params(mode))
                    }
                }

            override val shouldRetainViewState: Boolean get() = true

            /**
             * This layout supplies the synthetic views used above: the close button, icon and
             * text.
             */
            override val layoutRes: Int = R.layout.fingerprint_dialog_verify_controller

            override val presenterClass: Class<FingerprintDialogPresenter> =
                FingerprintDialogPresenter::class.java
        }
    }
}
