/*
 * Callbacks that receive the cashback SDK's error and analytics events.
 */
package com.torlatec.cashback.events

import com.torlatec.analytics.entity.ErrorEvent
import com.torlatec.analytics.entity.Event

interface CashbackEventsListener {
    fun onError(error: ErrorEvent)
    fun onEvent(event: Event)
}
