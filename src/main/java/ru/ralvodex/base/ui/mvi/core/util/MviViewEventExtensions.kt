/*
 * Keeps (id, payload) pairs matching eventId and casts each payload to EvValue.
 */
package ru.ralvodex.base.ui.mvi.core.util

import io.reactivex.Observable

fun <EvValue> Observable<Pair<Int, Any>>.filterEvents(eventId: Int): Observable<EvValue> {
    return filter { it.first == eventId }
            .map { it.second as EvValue }
}
