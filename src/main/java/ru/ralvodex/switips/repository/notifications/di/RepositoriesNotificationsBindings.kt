/*
 * Adds the notifications repository binding to a Toothpick module supplied by the caller.
 */
package ru.ralvodex.switips.repository.notifications.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.notifications.NotificationsRepository
import ru.ralvodex.switips.repository.notifications.NotificationsRepositoryImpl

import toothpick.config.Module

object RepositoriesNotificationsBindings : ToothpickModuleBindings {

  override fun bindInto(module: Module) {
    // Each injection of NotificationsRepository in the module's scope receives one shared
    // NotificationsRepositoryImpl instance.
    module.bind(NotificationsRepository::class.java).to(NotificationsRepositoryImpl::class.java).singletonInScope()
  }
}
