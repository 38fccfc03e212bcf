/*
 * Hosts the suggestion layout, takes its presenter from the screen's Toothpick scope, and exposes
 * the setup button's throttled clicks as the view's only intent. The skip text does not go through
 * the presenter: it navigates to main directly through the hosting activity. render does nothing
 * because ViewState carries no data.
 */
package ru.ralvodex.switips.ui.auth.pin.pin.suggestion

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.auth.pin.R
import ru.ralvodex.switips.ui.core.mappers.navigateToMain
import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity
import toothpick.config.Module

class PinSetupSuggestionController :
        ScopedMviController<PinSetupSuggestionScreen.ViewState, PinSetupSuggestionScreen.View, PinPaypassSuggestionPresenter>(),
        PinSetupSuggestionScreen.View {

    override fun createPresenter() = screenScope.getInstance(PinPaypassSuggestionPresenter::class.java)

    /**
     * The config has no extra modules or bindings, so the presenter's dependencies must already be
     * resolvable in scopes above this screen.
     */
    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val layoutRes = R.layout.pin_setup_suggestion_controller
        override val presenterClass = PinPaypassSuggestionPresenter::class.java
        override val scopeName: String? = null
        override val modules: List<Module> = listOf()
        override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
        override val shouldRetainViewState = true
    }

    override fun onViewCreated(rootView: View) {
        // Assumes containerView is attached by the time onViewCreated runs, and that the host
        // activity is a ConfigChangesActivity; otherwise the cast throws.
        containerView!!.findViewById<TextView>(R.id.pin_setup_suggestion_skip)!!.setOnClickListener {
            (activity!! as ConfigChangesActivity).navigateToMain()
        }
    }

    override fun render(viewState: PinSetupSuggestionScreen.ViewState) { }

    /**
     * Clicks pass through throttleFirst before the presenter maps each one into a SetupIntent.
     */
    override fun setupIntent(): Observable<Unit> = containerView!!.findViewById<Button>(R.id.pin_setup_suggestion_setup)!!
            .clicks()
            .throttleFirst()
}
