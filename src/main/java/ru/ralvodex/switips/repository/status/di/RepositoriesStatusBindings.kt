/*
 * Fills one Toothpick module with the authentication bindings, then with the category, country,
 * profile and status repositories, each as a scope singleton. StatusRepositoryImpl$$Factory asks
 * the scope for ProfileRepository, and that binding is made here.
 */
package ru.ralvodex.switips.repository.status.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.authentication.di.RepositoriesAuthenticationBindings
import ru.ralvodex.switips.repository.categires.CategoryRepository
import ru.ralvodex.switips.repository.categires.CategoryRepositoryImpl
import ru.ralvodex.switips.repository.country.CountryRepository
import ru.ralvodex.switips.repository.country.CountryRepositoryImpl
import ru.ralvodex.switips.repository.country.SelectedCountryRepository
import ru.ralvodex.switips.repository.country.SelectedCountryRepositoryImpl
import ru.ralvodex.switips.repository.profile.ProfileRepository
import ru.ralvodex.switips.repository.profile.ProfileRepositoryImpl
import ru.ralvodex.switips.repository.status.StatusRepository
import ru.ralvodex.switips.repository.status.StatusRepositoryImpl
import toothpick.config.Module

object RepositoriesStatusBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    // Delegates so that a module built from this object alone also gets the authentication
    // bindings. Calling both binding objects on one module repeats those bindings.
    RepositoriesAuthenticationBindings.bindInto(module)
    module.bind(CategoryRepository::class.java).to(CategoryRepositoryImpl::class.java).singletonInScope()
    module.bind(SelectedCountryRepository::class.java).to(SelectedCountryRepositoryImpl::class.java).singletonInScope()
    module.bind(CountryRepository::class.java).to(CountryRepositoryImpl::class.java).singletonInScope()
    module.bind(ProfileRepository::class.java).to(ProfileRepositoryImpl::class.java).singletonInScope()
    // The factory reports no singleton annotation, so this binding is what makes StatusRepository
    // one shared instance per scope.
    module.bind(StatusRepository::class.java).to(StatusRepositoryImpl::class.java).singletonInScope()
  }
}
