package ru.ralvodex.base.domain.core.util.notifications

import android.content.Context

interface FirebaseMessageProcessor {
    fun process(context: Context, data: Map<String, String?>)
}
