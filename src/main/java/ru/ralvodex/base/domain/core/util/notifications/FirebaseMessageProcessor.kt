package ru.ralvodex.base.domain.core.util.notifications

import android.content.Context

interface FirebaseMessageProcessor {
    fun processMessage(context: Context, data: Map<String, String?>)
}
