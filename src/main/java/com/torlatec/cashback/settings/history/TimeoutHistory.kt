/*
 * Holds one id with its timeout and converts it to and from a JSON object keyed "id" and
 * "timeout".
 */
package com.torlatec.cashback.settings.history

import org.json.JSONObject

data class TimeoutHistory(val id: String, val timeout: Long) {

    fun toJson() = JSONObject().apply {
        put("id", id)
        put("timeout", timeout)
    }

    companion object {
        fun fromJson(jsonObject: JSONObject) =
            with(jsonObject) {
                TimeoutHistory(getString("id"), getLong("timeout"))
            }
    }
}
