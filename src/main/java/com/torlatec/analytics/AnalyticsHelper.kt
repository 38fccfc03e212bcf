/*
 * Turns Event and ErrorEvent objects into Google Analytics query strings and sends them on
 * ServiceLocator.executor, either at once or after buffering. Each string joins the shared prefix,
 * the optional browser fields and the entity's toRequest() text. addEvent queues strings in
 * eventsList, and sendStack hands them off as one batch.
 */
package com.torlatec.analytics

import android.os.Build
import androidx.transition.ViewGroupUtilsApi14
import com.torlatec.accessibility.consts.Constants
import com.torlatec.accessibility.main.ServiceLocator
import com.torlatec.analytics.entity.ErrorEvent
import com.torlatec.analytics.entity.Event

class AnalyticsHelper(val prefs: ClientPreferences){
    private val api = AnalyticsApi()
    private val eventsList = mutableListOf<String>()

    private fun createErrorString(error: ErrorEvent): String {
        val browserInfo = getBrowserInfo()
        val prefix = getEventPrefix()

        return prefix + browserInfo + "&" + error.toRequest()
    }

    private fun createEventString(event: Event): String{
        val browserInfo = getBrowserInfo()
        val prefix = getEventPrefix()

        return prefix + browserInfo + "&" + event.toRequest()
    }

    /**
     * The browser fields are left out while the browser is UNDEFINED; otherwise cd3 holds its name
     * and cd4 holds the ViewGroupUtilsApi14.c value for ServiceLocator.packageName.
     */
    private fun getBrowserInfo() = if(ServiceLocator.browser == Constants.Browser.UNDEFINED) ""
        else "&cd3=${ServiceLocator.browser.name}&cd4=${ViewGroupUtilsApi14.c(ServiceLocator.packageName)}"

    private fun getEventPrefix() = """v=1&tid=${ServiceLocator.client?.gaId}&cid=${prefs.uuid}&ds=app&an=android/appextension&av=1.2.11&cd1=${Build.BRAND}/${Build.MODEL}&cd2=sdk${Build.VERSION.SDK_INT}"""


    fun addEvent(event: Event){
        // A list that already holds 20 strings is flushed before the add, so a batch never exceeds
        // 20.
        if(eventsList.size == 20){
            sendStack()
        }

        eventsList.add(createEventString(event))
    }

    fun sendError(error: ErrorEvent){
        ServiceLocator.executor.submit {
            api.sendEvents(listOf(createErrorString(error)), USER_AGENT)
        }
    }

    fun sendEvent(event: Event){
        ServiceLocator.executor.submit {
            api.sendEvents(listOf(createEventString(event)), USER_AGENT)
        }

    }

    fun sendStack(){
        if(eventsList.isEmpty()) return

        // Copying before clearing gives the background task its own snapshot, while new events
        // start a fresh list.
        val events = eventsList.toList()
        eventsList.clear()
        ServiceLocator.executor.submit {
            api.sendEvents(events, USER_AGENT)
        }
    }

    companion object{
        private val TAG = "core_" + AnalyticsHelper::class.java.simpleName
        private const val USER_AGENT = "Android/AppExtension"
    }
}
