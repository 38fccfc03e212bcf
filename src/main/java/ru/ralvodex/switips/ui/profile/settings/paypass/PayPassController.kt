package ru.ralvodex.switips.ui.profile.settings.paypass


import com.jakewharton.rxbinding3.appcompat.navigationClicks

import io.reactivex.Observable

import kotlinx.android.synthetic.main.pay_pass_controller.*

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.hideKeyboard
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.core.mappers.showErrorSnackbar
import ru.ralvodex.switips.ui.profile.R

import toothpick.ScopeImpl
import toothpick.config.Module

class PayPassController : ScopedMviController<PayPassScreen.ViewState, PayPassScreen.View, PayPassPresenter>(), PayPassScreen.View, PayPassScreen.ViewRenderer {

    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    override fun render(viewState: PayPassScreen.ViewState) {
        // Hands the dispatcher both the incoming state and the one this controller holds now.
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val scopeName: String? = null
        override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
        override val modules: List<Module> = emptyList()
        override val presenterClass: Class<PayPassPresenter> = PayPassPresenter::class.java
        override val layoutRes: Int = R.layout.pay_pass_controller
        override val shouldRetainViewState: Boolean get() = true
    }

    override fun onViewCreated(rootView: android.view.View) {
        pay_pass_continue_button.apply {
            setText(rootView.context.getString(R.string.pay_pass_continue))
        }
    }

    override fun createPresenter(): PayPassPresenter {
        // Resolves the unnamed (null) PayPassPresenter binding from this screen's scope.
        return (screenScope as ScopeImpl).getInstance(PayPassPresenter::class.java, null)
    }

    override fun continueIntent(): Observable<String> =
        pay_pass_continue_button
            .clicks()
            .doOnNext { hideKeyboard(activity!!) }
            .map { pay_pass_password?.editText?.text?.toString().orEmpty() }

    override fun showCheckPasswordState(state: LceStateGeneric<Unit, String>?) {
        // A null state leaves the button and the field untouched.
        state ?: return
        when {
            // The button shows loading only while loading; content and error both restore it.
            state.isLoading -> pay_pass_continue_button.applyState(
                LceStateGeneric.loading()
            )
            else -> pay_pass_continue_button.applyState(
                LceStateGeneric.content(Unit)
            )
        }
        when {
            // Loading matches neither branch, so any earlier field error stays.
            state.isContent() -> pay_pass_password.error = null
            state.isError() -> {
                // A single space flags the field in red while the snackbar shows the message.
                pay_pass_password.error = " "
                performWithView { view, _ ->
                    showErrorSnackbar(view, state.error!!) {}
                }
            }
        }
    }

    override fun dismissErrorIntent(): Observable<Unit> =
        eventRelay.filterEvents(0)

    override fun showDemoError(error: String?) {
        // A null error shows nothing and emits no event.
        error ?: return
        showShortError(this, error) {
            eventRelay.accept(0 to Unit)
        }
    }

    override fun backIntent(): Observable<Unit> =
        pay_pass_toolbar.navigationClicks()
}
