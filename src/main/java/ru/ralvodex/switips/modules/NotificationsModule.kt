/*
 * Binds NotificationManager and FirebaseMessageProcessor to their providers with
 * providesSingletonInScope, so each provider's get runs once per scope, and the processor's
 * provider receives the NotificationManager from the first binding.
 */
package ru.ralvodex.switips.modules

import android.app.NotificationManager

import ru.ralvodex.base.domain.core.util.notifications.FirebaseMessageProcessor

import toothpick.config.Module

class NotificationsModule : Module() {
    init {
        bind(NotificationManager::class.java)
                .toProvider(NotificationManagerProvider::class.java)
                .providesSingletonInScope()
        bind(FirebaseMessageProcessor::class.java)
                .toProvider(FirebaseMessageProcessorProvider::class.java)
                .providesSingletonInScope()
    }
}
