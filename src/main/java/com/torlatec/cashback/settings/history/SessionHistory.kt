/*
 * Keeps a status for each id in memory and stores dismissals with their expiry times in
 * preferences under "cashback_timeouts". On construction it loads the stored dismissals. Only
 * entries whose timeout has not yet passed seed the map. getStatus works out an id's effective
 * status and writes it back to the map. changeStatus records a new status. When that status is
 * DISMISS, it rebuilds the whole stored array from every DISMISS in the map.
 */
package com.torlatec.cashback.settings.history

import com.torlatec.accessibility.consts.SessionStatus
import com.torlatec.accessibility.main.ServiceLocator
import com.torlatec.cashback.events.CashbackEvents
import com.torlatec.cashback.settings.CashbackLocator
import org.json.JSONArray
import org.json.JSONObject

class SessionHistory {

    companion object {
        val TAG = "cashback_" + SessionHistory::class.java.simpleName
    }

    /**
     * Ids without an entry are treated as ACTIVE by getStatus.
     */
    val statuses = mutableMapOf<String, SessionStatus>()

    init {
        getHistoryFromPrefs().let {
            statuses.putAll(it)
        }
    }

    /**
     * Keeps only entries whose timeout is still ahead of the clock in milliseconds. For example, a
     * timeout of 1000 is dropped when the clock reads 1500.
     */
    private fun Sequence<TimeoutHistory>.clearExpired() = filter {
        System.currentTimeMillis() < it.timeout
    }

    /**
     * A missing preference gives an empty map. getJSONArray throws if the stored object lacks
     * "timeouts_array".
     */
    private fun getHistoryFromPrefs() = ServiceLocator.preferences.getJson("cashback_timeouts")?.run {
        getJSONArray("timeouts_array").let { jsonArray ->
            if (jsonArray.length() == 0) emptyMap<String, SessionStatus.DISMISS>()
            else (0 until jsonArray.length()).asSequence().map { index ->
                TimeoutHistory.fromJson(jsonArray.getJSONObject(index))
            }.clearExpired().map {
                Pair(it.id, SessionStatus.DISMISS(it.timeout))
            }.toMap()
        }
    } ?: emptyMap<String, SessionStatus.DISMISS>()

    fun getStatus(id: String): SessionStatus {
        return statuses.getOrDefault(id, SessionStatus.ACTIVE).let { sessionStatus ->
            when {
                // A stored dismissal becomes ACTIVE again once closeOptions.shouldClose returns
                // true for it.
                sessionStatus is SessionStatus.DISMISS &&
                    CashbackLocator.closeOptions.shouldClose(sessionStatus) -> SessionStatus.ACTIVE
                else -> sessionStatus
            }
        }.let {
            // A set matched flag is cleared on this read. Only this one call logs the skip event
            // and returns closeOptions.defaultStatus().
            CashbackLocator.skipSettings.run {
                if (matched.also {
                        // Reset the flag once it has been consumed.
                        if (it) matched = false
                    }) {
                    CashbackEvents.addEvent("action_merchant_skipped", "id = $id")
                    CashbackLocator.closeOptions.defaultStatus()
                } else it
            }
        }.also {
            // Writing back makes a dismissal turned ACTIVE here stay ACTIVE in memory.
            statuses[id] = it
        }
    }

    fun changeStatus(id: String, status: SessionStatus) {
        statuses[id] = status
        // Any other status updates memory only, so a stored unexpired dismissal returns on the
        // next load.
        if (status is SessionStatus.DISMISS) {
            JSONArray().apply {
                statuses.filter {
                    it.value is SessionStatus.DISMISS
                }.mapValues {
                    (it.value as SessionStatus.DISMISS).timeout
                }.map { TimeoutHistory(it.key, it.value) }.map { it.toJson() }.map {
                    put(it)
                }
            }.let {
                JSONObject().apply {
                    put("timeouts_array", it)
                }
            }.also {
                ServiceLocator.preferences.saveJson("cashback_timeouts", it)
            }
        }
    }
}
