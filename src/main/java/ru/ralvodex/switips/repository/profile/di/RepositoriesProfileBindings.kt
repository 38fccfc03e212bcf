/*
 * Installs the profile repository along with the category and country repository bindings, so a
 * module that receives these bindings also holds those two groups.
 */
package ru.ralvodex.switips.repository.profile.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.categories.di.RepositoriesCategoriesBindings
import ru.ralvodex.switips.repository.country.di.RepositoriesCountryBindings
import ru.ralvodex.switips.repository.profile.ProfileRepository
import ru.ralvodex.switips.repository.profile.ProfileRepositoryImpl

import toothpick.config.Module

object RepositoriesProfileBindings : ToothpickModuleBindings {

  override fun bindInto(module: Module) {
    // These calls add their bindings into the same module before the profile binding, which makes
    // them available in every scope that uses this module.
    RepositoriesCategoriesBindings.bindInto(module)
    RepositoriesCountryBindings.bindInto(module)
    module.bind(ProfileRepository::class.java).to(ProfileRepositoryImpl::class.java).singletonInScope()
  }
}
