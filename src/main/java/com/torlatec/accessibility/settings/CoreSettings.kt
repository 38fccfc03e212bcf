/*
 * A process-wide singleton holds mutable settings and intents; the values live only in memory and
 * start from the defaults shown.
 */
package com.torlatec.accessibility.settings

import android.content.Context
import android.content.Intent

object CoreSettings {

    var context: Context? = null
    var isNeedCheckEvents = true
    var typeSuccessView = TypeSuccessView.VIEW
    var callbackIntent: Intent? = null
    var returnedEnabledAccessibilityIntent: Intent? = null
    var loginIntent: Intent? = null
    var isUserLogin = false
    var needCloseCashBack: Boolean = false


}
