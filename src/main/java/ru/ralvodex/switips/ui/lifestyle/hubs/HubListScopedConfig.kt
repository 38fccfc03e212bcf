/*
 * Supplies the fixed setup that ScopedMviController reads for the hub list screen. This covers its
 * layout, view-state retention, a lifestyle domain module for the screen scope, no extra bindings
 * and the presenter class.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.lifestyle.di.DomainLifestyleModule
import ru.ralvodex.switips.ui.lifestyle.R
import toothpick.config.Module

internal class HubListScopedConfig : ScopedMviController.Config {

    override val layoutRes: Int = R.layout.hub_list_controller

    override val shouldRetainViewState: Boolean = true

    override val scopeName: String? get() = null

    /**
     * The getter builds a new module list on every read.
     */
    override val modules: List<Module> get() = listOf(DomainLifestyleModule())

    override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings

    override val presenterClass: Class<HubListPresenter> get() = HubListPresenter::class.java
}
