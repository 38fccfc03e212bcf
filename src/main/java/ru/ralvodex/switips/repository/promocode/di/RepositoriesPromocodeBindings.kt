/*
 * Adds the promocode repository binding to a Toothpick module that the caller passes in.
 */
package ru.ralvodex.switips.repository.promocode.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.promocode.PromocodeRepository
import ru.ralvodex.switips.repository.promocode.PromocodeRepositoryImpl

import toothpick.config.Module

object RepositoriesPromocodeBindings : ToothpickModuleBindings {

  override fun bindInto(module: Module) {
    // PromocodeRepository resolves to a single PromocodeRepositoryImpl instance that is shared
    // across the module's scope.
    module.bind(PromocodeRepository::class.java).to(PromocodeRepositoryImpl::class.java).singletonInScope()
  }
}
