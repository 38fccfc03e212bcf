// Stand-in for Firebase Analytics (not served by any registry): only the members this app calls.
// Events are dropped.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

  fun logEvent(name: String, params: Bundle?) {
  }

  object Param {
    const val ITEM_ID = "item_id"
    const val ITEM_NAME = "item_name"
  }

  companion object {
    private val instance = FirebaseAnalytics()

    @JvmStatic
    fun getInstance(context: Context): FirebaseAnalytics = instance
  }
}
