package com.torlatec.cashback.settings

import android.app.Activity

object CashbackLocator {

    /** The activity an "open app" offer starts. */
    var activityClass: Class<out Activity>? = null
        private set

    fun setActivityClass(activityClass: Class<out Activity>) {
        this.activityClass = activityClass
    }
}
