/*
 * Converts a list of OrderTrackingDetailsSM to a JSON array string for a Room column and back
 * using Jackson, with a fresh ObjectMapper on every call.
 */
package ru.ralvodex.switips.data.storage.db.converters

import androidx.room.TypeConverter
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import ru.ralvodex.switips.data.storage.entities.OrderTrackingDetailsSM

class ListOrderTrackingDetailsSMConverter {
    @TypeConverter
    fun fromList(list: List<OrderTrackingDetailsSM>?): String? {
        var result: String? = null
        val mapper = ObjectMapper()

        try {
            // Only JsonProcessingException is swallowed, which gives null. Other exceptions still
            // propagate to the caller.
            result = mapper.writeValueAsString(list)
        } catch (e: JsonProcessingException) {
        }

        return result
    }

    @TypeConverter
    fun fromString(value: String?): List<OrderTrackingDetailsSM>? {
        var result: List<OrderTrackingDetailsSM>? = null
        val mapper = ObjectMapper()

        try {
            // Parses into an array and then copies it to a List. Any exception, including one
            // caused by null input, leaves the result null.
            val objects = mapper.readValue(value, Array<OrderTrackingDetailsSM>::class.java)
            result = objects.toList()
        } catch (e: Exception) {
        }

        return result
    }
}
