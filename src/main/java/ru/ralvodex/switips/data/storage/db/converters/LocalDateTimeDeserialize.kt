/*
 * Acts as a Jackson deserializer that reads a JSON string and parses it with the formatter from
 * LocalDateTimeSerialize, so writing and reading use one pattern.
 */
package ru.ralvodex.switips.data.storage.db.converters

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import org.threeten.bp.LocalDateTime
import java.io.IOException

class LocalDateTimeDeserialize : JsonDeserializer<LocalDateTime>() {
    @Throws(IOException::class)
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): LocalDateTime? {
        return try {
            // Only IOException turns into null. Text that does not match the pattern raises
            // DateTimeParseException, which is not caught here.
            LocalDateTime.parse(
                jsonParser.readValueAs(String::class.java),
                LocalDateTimeSerialize.dateFormatter
            )
        } catch (e: IOException) {
            null
        }
    }
}
