package com.torlatec

import android.content.Context
import com.torlatec.accessibility.settings.CoreSettings

/**
 * The cashback SDK as the application holds it.
 */
class Extension(context: Context) {
    init {
        CoreSettings.context = context.applicationContext
    }

    fun isUserLogin(isUserLogin: Boolean) {
        CoreSettings.isUserLogin = isUserLogin
    }
}
