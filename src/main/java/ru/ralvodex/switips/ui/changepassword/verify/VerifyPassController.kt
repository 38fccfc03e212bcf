/*
 * Drives the password verification screen: user actions become observables for the presenter, and
 * view states come back through render. Render hands each new state and the previous one to a diff
 * dispatcher bound to this controller, which is also the renderer. The presenter is resolved from
 * the Toothpick screen scope. Demo error dismissals loop back through eventRelay into demoClicks.
 */
package ru.ralvodex.switips.ui.changepassword.verify

import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.verify_pass_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.hideKeyboard
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.changepassword.R
import ru.ralvodex.switips.ui.core.mappers.showErrorSnackbar
import toothpick.ScopeImpl
import toothpick.config.Module

class VerifyPassController :
        ScopedMviController<VerifyPassScreen.ViewState, VerifyPassScreen.View, VerifyPassPresenter>(),
        VerifyPassScreen.View, VerifyPassScreen.ViewRenderer {
    /**
     * Compares each new state with the previous one and calls back into this controller.
     */
    private val diffDispatcher = ViewStateDiffDispatcher(this)

    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
        override val modules: List<Module> get() = emptyList()
        override val presenterClass: Class<VerifyPassPresenter> = VerifyPassPresenter::class.java
        override val layoutRes: Int = R.layout.verify_pass_controller
        override val scopeName: String? get() = null
        override val shouldRetainViewState: Boolean get() = true
    }

    override fun onViewCreated(rootView: android.view.View) {
        verify_pass_continue_button.setText(rootView.context.getString(R.string.verify_pass_continue))
    }

    override fun createPresenter(): VerifyPassPresenter {
        // The cast throws if screenScope is not a ScopeImpl; the presenter comes from that scope
        // rather than a constructor.
        return (screenScope as ScopeImpl).getInstance(VerifyPassPresenter::class.java, null)
    }

    override fun render(viewState: VerifyPassScreen.ViewState) {
        diffDispatcher.dispatch(viewState, previousViewState)
    }

    // event id 0 is emitted when the demo error is dismissed
    override fun demoClicks(): Observable<Unit> = eventRelay.filterEvents(0)

    override fun passwordCheckClicks(): Observable<Unit> {
        // Emits on the toolbar navigation icon, not on any password check.
        return verify_pass_toolbar.navigationClicks()
    }

    override fun passwordInput(): Observable<String> {
        return verify_pass_continue_button.clicks()
                .doOnNext {
                    // The keyboard is hidden before the text is read; activity!! throws if the
                    // controller is detached.
                    hideKeyboard(activity!!)
                }.map {
                    // A missing field, edit text or text yields an empty string, so this stream
                    // never emits null.
                    verify_pass_password?.editText?.text?.toString().orEmpty()
                }
    }

    override fun renderCheckPasswordState(checkPassState: LceStateGeneric<Unit, String>?) {
        checkPassState?.let {
            // The button looks busy only while loading; content and error both return it to its
            // normal state.
            verify_pass_continue_button.applyState(
                    if (checkPassState.isLoading)
                        LceStateGeneric.loading()
                    else
                        LceStateGeneric.content(Unit)
            )

            when {
                checkPassState.isContent -> {
                    verify_pass_password.error = null
                }
                checkPassState.isError -> {
                    // A single space puts the field into its error state without readable text,
                    // leaving the message to the snackbar.
                    verify_pass_password.error = " "
                    performWithView { view, _ ->
                        showErrorSnackbar(view, checkPassState.error!!) {}
                    }
                }
            }
        }
    }

    override fun showDemoError(message: String?) {
        // A null message shows nothing, so demoClicks gets no dismissal for it.
        message?.let {
            showShortError(message) { eventRelay.accept(0 to Unit) }
        }
    }
}
