/*
 * Hosts the consideration screen: it inflates the layout, gets the presenter from the screen's
 * Toothpick scope, and exposes confirm-button clicks as the only user intent. The view state
 * carries no data, so view setup and rendering do nothing.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.consideration

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.consideration_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.balance.R
import toothpick.config.Module

class ConsiderationController :
    ScopedMviController<ConsiderationScreen.ViewState, ConsiderationScreen.View, ConsiderationPresenter>(),
    ConsiderationScreen.View {
    /**
     * Keeps the view state across recreation. The null scope name, empty bindings and empty module
     * list add nothing to the screen scope.
     */
    override fun createScopedConfig(): Config = object : Config {
        override val layoutRes: Int  = R.layout.consideration_controller
        override val presenterClass: Class<ConsiderationPresenter> = ConsiderationPresenter::class.java
        override val shouldRetainViewState: Boolean = true
        override val scopeName: String? = null
        override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
        override val modules: List<Module> = emptyList()
    }

    /**
     * Resolved from screenScope, so the presenter's injected router and schedulers come from the
     * same scope as this screen.
     */
    override fun createPresenter(): ConsiderationPresenter =
        screenScope.getInstance(ConsiderationPresenter::class.java, null)

    override fun onViewCreated(rootView: View) {
    }

    override fun render(viewState: ConsiderationScreen.ViewState) {
    }

    /**
     * Clicks pass through the throttleFirst helper, which keeps only the first of a quick burst of
     * taps before the presenter maps them to ConfirmStarted.
     */
    override fun okIntent(): Observable<Unit> =
        consideration_controller_button
            .clicks()
            .throttleFirst()
}
