/*
 * Hosts the conversion-success screen as a Conductor controller that also acts as its MVI view and
 * renderer. It hands the layout, modules and presenter class to the scoped base controller through
 * a config object. The presenter itself is pulled from the screen's Toothpick scope. Done-button
 * clicks flow out to the presenter through openDoneIntent. Each new view state comes back through
 * render, which passes it with the previous state to a diff dispatcher.
 */
package ru.ralvodex.switips.ui.payments.successconvert

import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.success_convert_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.payments.R
import ru.ralvodex.switips.ui.payments.successconvert.SuccessConvertScreen.View
import ru.ralvodex.switips.ui.payments.successconvert.SuccessConvertScreen.ViewRenderer
import ru.ralvodex.switips.ui.payments.successconvert.SuccessConvertScreen.ViewState
import toothpick.config.Module

class SuccessConvertController : ScopedMviController<ViewState, View, SuccessConvertPresenter>(),
    View,
    ViewRenderer {
    private val diffDispatcher = ViewStateDiffDispatcher(this)

    override fun render(viewState: ViewState) {
        // The previous state is passed alongside the new one so the dispatcher can compare them.
        diffDispatcher.dispatch(viewState, previousViewState)
    }

    override fun onViewCreated(rootView: android.view.View) {
        // RETAIN_DETACH keeps the inflated view across detach instead of discarding it, so it is
        // not rebuilt on each reattach.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH

        val but = done_convert_success

        // The label is read through the root view's resources, so it follows the current
        // configuration and locale.
        but.text = rootView.resources.getString(R.string.action_done)
    }

    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val additionalBindings: ToothpickModuleBindings
            get() = ToothpickEmptyModuleBindings

        override val modules: List<Module> get() = emptyList()

        override val presenterClass: Class<SuccessConvertPresenter> get() = SuccessConvertPresenter::class.java

        override val scopeName: String? get() = null

        override val shouldRetainViewState: Boolean get() = true

        override val layoutRes = R.layout.success_convert_controller
    }

    /**
     * Each tap emits Unit, and throttleFirst passes only the first of closely spaced taps, so a
     * double tap does not navigate twice.
     */
    override fun openDoneIntent(): Observable<Unit> =
        done_convert_success.clicks().throttleFirst()

    override fun createPresenter(): SuccessConvertPresenter = screenScope.getInstance(
        SuccessConvertPresenter::class.java, null)
}
