/*
 * Provides a NotificationManager by asking the application context for the notification system
 * service.
 */
package ru.ralvodex.switips.modules

import android.app.NotificationManager
import android.content.Context

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.base.core.annotations.ApplicationContext

class NotificationManagerProvider @Inject constructor(@ApplicationContext private val context: Context) : Provider<NotificationManager> {
    /**
     * Nothing is cached: every get() repeats the system-service lookup.
     */
    override fun get(): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
