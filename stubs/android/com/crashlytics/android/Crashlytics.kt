// Stand-in for Crashlytics (not served by any registry): only the members this app calls.
// Nothing is reported; log lines go to android.util.Log.
package com.crashlytics.android

import android.util.Log

object Crashlytics {
  @JvmStatic
  fun setUserIdentifier(identifier: String?) {
  }

  @JvmStatic
  fun setUserEmail(email: String?) {
  }

  @JvmStatic
  fun log(priority: Int, tag: String?, msg: String?) {
    Log.println(priority, tag ?: "Crashlytics", msg ?: "")
  }
}
