/*
 * Lets Room keep a list of CurrencyInfoSM in one text column as a JSON array written and read by
 * Jackson. Each call builds its own ObjectMapper. Serialization errors and any parsing error both
 * produce null instead of an exception.
 */
package ru.ralvodex.switips.data.storage.db.converters

import androidx.room.TypeConverter
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import ru.ralvodex.switips.data.storage.entities.CurrencyInfoSM

class ListCurrencyInfoSMConverter {
    @TypeConverter
    fun fromList(list: List<CurrencyInfoSM>?): String? {
        var result: String? = null
        val mapper = ObjectMapper()

        try {
            result = mapper.writeValueAsString(list)
        } catch (e: JsonProcessingException) {
        }

        return result
    }

    @TypeConverter
    fun fromString(value: String?): List<CurrencyInfoSM>? {
        var result: List<CurrencyInfoSM>? = null
        val mapper = ObjectMapper()

        try {
            // A null or malformed value ends in the catch, leaving the result null.
            val objects = mapper.readValue(value, Array<CurrencyInfoSM>::class.java)
            result = objects.toList()
        } catch (e: Exception) {
        }

        return result
    }
}
