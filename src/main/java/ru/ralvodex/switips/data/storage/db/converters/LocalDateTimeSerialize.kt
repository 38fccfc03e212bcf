/*
 * Acts as a Jackson serializer that writes a LocalDateTime as text using the shared dateFormatter,
 * which LocalDateTimeDeserialize also uses to parse it back.
 */
package ru.ralvodex.switips.data.storage.db.converters

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.io.IOException

class LocalDateTimeSerialize : JsonSerializer<LocalDateTime>() {

    @Throws(IOException::class, JsonProcessingException::class)
    override fun serialize(
        value: LocalDateTime?,
        gen: JsonGenerator,
        provider: SerializerProvider?
    ) {
        gen.writeString(dateFormatter.format(value))
    }

    companion object {
        /**
         * The trailing "+HH:mm" prints the hour and minute fields again after a literal plus, so a
         * time of 14:30:05 ends in "14:30:05 +14:30".
         */
        val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss +HH:mm")
    }
}
