/*
 * Sends a named analytics event through Firebase Analytics, with a bundle holding fixed item id
 * and item name values. contextReference is shared static state and must be assigned before
 * logEvent is first called. The context it refers to must still be held when logEvent runs.
 */
package ru.ralvodex.switips.ui.core.firebase.events

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.ref.SoftReference

class FirebaseLogger {
    companion object {
        lateinit var contextReference: SoftReference<Context>

        @SuppressLint("MissingPermission")
        fun logEvent(screenId: String) {
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, "log")
                putString(FirebaseAnalytics.Param.ITEM_NAME, "log")
            }
            FirebaseAnalytics.getInstance(contextReference.get()!!).logEvent(screenId, bundle)
        }
    }
}
