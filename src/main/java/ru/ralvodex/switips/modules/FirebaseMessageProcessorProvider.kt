/*
 * Injectable provider that wraps the injected NotificationManager in a new
 * FirebaseMessageProcessorImpl on each get call, so any sharing of the processor depends on how
 * this provider is bound.
 */
package ru.ralvodex.switips.modules

import android.app.NotificationManager

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.base.domain.core.util.notifications.FirebaseMessageProcessor
import ru.ralvodex.switips.util.FirebaseMessageProcessorImpl

class FirebaseMessageProcessorProvider @Inject constructor(private val notificationManager: NotificationManager) : Provider<FirebaseMessageProcessor> {
    override fun get(): FirebaseMessageProcessor = FirebaseMessageProcessorImpl(notificationManager)
}
