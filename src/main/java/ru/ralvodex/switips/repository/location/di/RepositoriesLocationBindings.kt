/*
 * Adds the selected-location repository binding to a Toothpick module passed in by the caller.
 */
package ru.ralvodex.switips.repository.location.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.location.SelectedLocationRepository
import ru.ralvodex.switips.repository.location.SelectedLocationRepositoryImpl

import toothpick.config.Module

object RepositoriesLocationBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    // Requests for SelectedLocationRepository resolve to a single SelectedLocationRepositoryImpl
    // that is created once and reused throughout the module's scope.
    module.bind(SelectedLocationRepository::class.java).to(SelectedLocationRepositoryImpl::class.java).singletonInScope()
  }
}
