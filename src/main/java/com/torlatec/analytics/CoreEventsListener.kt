/*
 * Receives every event and error that CoreEvents logs.
 */
package com.torlatec.analytics

import com.torlatec.analytics.entity.ErrorEvent
import com.torlatec.analytics.entity.Event

interface CoreEventsListener {
    fun onError(error: ErrorEvent)
    fun onEvent(event: Event)
}
