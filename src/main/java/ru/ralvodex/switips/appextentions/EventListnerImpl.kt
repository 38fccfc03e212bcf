/*
 * Accepts analytics and cashback events; both handlers only call toString and drop the result, so
 * the events have no effect.
 */
package ru.ralvodex.switips.appextentions

import com.torlatec.analytics.CoreEventsListener
import com.torlatec.analytics.entity.ErrorEvent
import com.torlatec.analytics.entity.Event
import com.torlatec.cashback.events.CashbackEventsListener

class EventListnerImpl:CoreEventsListener, CashbackEventsListener {
    override fun onError(error: ErrorEvent) {
        error.toString()
    }

    override fun onEvent(event: Event) {
        event.toString()
    }
}
