/*
 * Hosts the country-select-or-shops screen as a scoped MVI controller that also acts as its own
 * view. Its scope config supplies the shops domain module, the presenter class, the layout and a
 * request to keep the view state. createPresenter then takes the presenter from that screen scope.
 * Both render and onViewCreated are empty, so no view state changes anything on screen.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.R
import ru.ralvodex.switips.domain.shops.di.DomainShopsModule
import ru.ralvodex.switips.ui.shops.CountrySelectOrShopsScreen.View
import ru.ralvodex.switips.ui.shops.CountrySelectOrShopsScreen.ViewState

import toothpick.config.Module

class CountrySelectOrShopsController : ScopedMviController<ViewState, View, CountrySelectOrShopsPresenter>(),
                                       View {

    override fun createScopedConfig(): ScopedMviController.Config =
            object : ScopedMviController.Config {
                override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings

                // The only module installed is the shops domain module, and no extra bindings are
                // added.
                override val modules: List<Module> = listOf(DomainShopsModule())
                override val presenterClass: Class<CountrySelectOrShopsPresenter> = CountrySelectOrShopsPresenter::class.java
                override val scopeName: String? = null
                override val shouldRetainViewState: Boolean = true
                override val layoutRes: Int = R.layout.country_select_or_shops_controller
            }

    /**
     * The presenter is resolved from the screen scope, so its injected constructor arguments come
     * from that scope.
     */
    override fun createPresenter(): CountrySelectOrShopsPresenter =
            screenScope.getInstance(CountrySelectOrShopsPresenter::class.java)

    override fun render(viewState: ViewState) {

    }

    override fun onViewCreated(rootView: android.view.View) {
    }
}
