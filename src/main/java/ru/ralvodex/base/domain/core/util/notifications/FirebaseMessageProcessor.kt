package ru.ralvodex.base.domain.core.util.notifications

import android.content.Context

/**
 * Shows a push message (data "subject" and "alert") to the user.
 */
interface FirebaseMessageProcessor {
    fun processMessage(context: Context, data: Map<String, String?>)
}
