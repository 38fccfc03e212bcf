/*
 * Toothpick module binding the notifications repository and model interfaces to their
 * implementations, each singletonInScope, so every injection within the scope holding this module
 * shares one instance of each.
 */
package ru.ralvodex.switips.domain.notifications.di

import ru.ralvodex.switips.domain.notifications.NotificationsModel
import ru.ralvodex.switips.domain.notifications.NotificationsModelImpl
import ru.ralvodex.switips.repository.notifications.NotificationsRepository
import ru.ralvodex.switips.repository.notifications.NotificationsRepositoryImpl
import toothpick.config.Module

class DomainNotificationsModule : Module() {

    init {
        bind(NotificationsRepository::class.java)
            .to(NotificationsRepositoryImpl::class.java)
            .singletonInScope()

        bind(NotificationsModel::class.java)
            .to(NotificationsModelImpl::class.java)
            .singletonInScope()
    }
}
