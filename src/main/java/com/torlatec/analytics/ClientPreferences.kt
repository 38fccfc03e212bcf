/*
 * Keeps client data in the private SharedPreferences file ae_client_data, which is opened on every
 * access, and writes each change with apply(). The uuid is created on first read and then kept, so
 * the client id stays the same across calls and restarts.
 */
package com.torlatec.analytics

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject
import java.util.UUID

class ClientPreferences(val context: Context){
    var uuid: String
    get(){
        // On first read, createUUID stores a random UUID, and later reads return that stored
        // value.
        return prefs.getString(USER_UUID, null) ?: createUUID()
    }
    set(value) {
        prefs.edit().putString(USER_UUID, value).apply()
    }

    private fun createUUID(): String {
        // The setter writes through apply(), which updates memory at once, so the getter on the
        // next line reads the new value back.
        uuid = UUID.randomUUID().toString()
        return uuid
    }

    private val prefs: SharedPreferences
    get() = context.getSharedPreferences(CLIENT_DATA, Context.MODE_PRIVATE)

    /**
     * Both timestamps read as 0 until they are first set.
     */
    var lastCashbackUpdate: Long get() = prefs.getLong(LAST_CASHBACK_UPDATE, 0)
        set(value) = prefs.edit().putLong(LAST_CASHBACK_UPDATE, value).apply()

    var lastCouponsUpdate: Long get() = prefs.getLong(LAST_COUPONS_UPDATE, 0)
        set(value) = prefs.edit().putLong(LAST_COUPONS_UPDATE, value).apply()

    var isUserLogin: Boolean get() = prefs.getBoolean(IS_USER_LOGIN, false)
        set(value) = prefs.edit().putBoolean(IS_USER_LOGIN, value).apply()

    fun clearKey(key: String) {
        prefs.edit().remove(key).apply()
    }

    fun getJson(key: String): JSONObject? {
        val s = prefs.getString(key, null)

        // Returns null when the key is absent; stored text that is not a JSON object makes
        // JSONObject throw.
        return s?.let {
            JSONObject(it)
        }
    }

    fun saveJson(key: String, jsonObject: JSONObject) {
        prefs.edit().putString(key, jsonObject.toString()).apply()
    }

    companion object {
        private const val CLIENT_DATA = "ae_client_data"
        private const val USER_UUID = "uuid"
        private const val IS_USER_LOGIN = "is_user_login"
        private const val LAST_CASHBACK_UPDATE = "last_cashback_update"
        private const val LAST_COUPONS_UPDATE = "last_coupons_update"
    }
}
