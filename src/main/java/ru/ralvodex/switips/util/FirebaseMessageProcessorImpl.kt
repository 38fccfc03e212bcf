/*
 * Turns a push message's data map into a system notification that opens MainActivity when tapped.
 * processMessage first makes sure the notification channel exists on Android O and later. It then
 * reads the "subject" and "alert" entries and builds the notification with the launcher icon and
 * those texts. Finally it posts it through the injected NotificationManager under an id derived
 * from both texts.
 */
package ru.ralvodex.switips.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import ru.ralvodex.base.domain.core.util.notifications.FirebaseMessageProcessor
import ru.ralvodex.switips.MainActivity
import ru.ralvodex.switips.R
import ru.ralvodex.switips.ui.core.mappers.drawableToBitmap

class FirebaseMessageProcessorImpl(
    private val notificationManager: NotificationManager
) : FirebaseMessageProcessor {
    override fun processMessage(context: Context, data: Map<String, String?>) {
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, 0)

        // The channel is set up before the data is checked, so it exists even when the message is
        // dropped below. getNotificationChannel returns null until the channel has been created
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var mChannel = notificationManager.getNotificationChannel("switips_notifications_channel")
            if (mChannel == null) {
                mChannel = NotificationChannel(
                    "switips_notifications_channel",
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                mChannel.setShowBadge(true)
                mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationManager.createNotificationChannel(mChannel)
            }
        }
        // A missing or null subject or alert ends processing without posting anything.
        val subject = data["subject"] ?: return
        val alert = data["alert"] ?: return
        val mBuilder = NotificationCompat.Builder(context, "switips_notifications_channel").run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val bm = drawableToBitmap(context, R.mipmap.ic_launcher)
                setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(bm)
                color = context.resources.getColor(R.color.colorPrimaryThemeDark)
            } else {
                val bm = drawableToBitmap(context, R.mipmap.ic_launcher)
                setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(bm)
            }
            setContentTitle(subject)
            setContentText(alert)
            setAutoCancel(true)
            setDefaults(Notification.DEFAULT_ALL)
            setContentIntent(pendingIntent)
        }
        // Equal subject and alert give an equal id, so a repeated message replaces the shown one.
        // For example, hashes 1 and 2 give (31+1)*31+2 = 994, and Int overflow wraps.
        val notification = mBuilder.build()
        // notification id combines the subject and alert hashes
        notificationManager.notify((31 + subject.hashCode()) * 31 + alert.hashCode(), notification)
    }
}
