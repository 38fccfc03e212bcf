/*
 * Logs core events and errors: each one goes at once to ServiceLocator.analyticsHelper and then to
 * listener, and either step is skipped while its target is null.
 */
package com.torlatec.analytics

import com.torlatec.accessibility.main.ServiceLocator
import com.torlatec.analytics.entity.ErrorEvent
import com.torlatec.analytics.entity.Event

object CoreEvents {
    var listener: CoreEventsListener? = null

    fun logEvent(action: String, label: String? = null, value: Int? = null){
        (ServiceLocator.analyticsHelper?.sendEvent(Event("core", action, label, value)))

        listener?.onEvent(Event("core", action, label, value))
    }

    fun logError(description: String){
        (ServiceLocator.analyticsHelper?.sendError(ErrorEvent(description)))

        listener?.onError(ErrorEvent(description))
    }
}
