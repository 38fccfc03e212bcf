/*
 * Registers the lifestyle repository in whatever Toothpick module a caller hands to bindInto.
 */
package ru.ralvodex.switips.repository.lifestyles.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.lifestyles.LifestyleRepository
import ru.ralvodex.switips.repository.lifestyles.LifestyleRepositoryImpl

import toothpick.config.Module

object RepositoriesLifestyleBindings : ToothpickModuleBindings {

  override fun bindInto(module: Module) {
    // singletonInScope makes every injection of LifestyleRepository within that module's scope
    // receive one shared LifestyleRepositoryImpl instance.
    module.bind(LifestyleRepository::class.java).to(LifestyleRepositoryImpl::class.java).singletonInScope()
  }
}
