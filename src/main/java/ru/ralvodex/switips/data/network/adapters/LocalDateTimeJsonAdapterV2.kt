/*
 * Works like LocalDateTimeJsonAdapter, but the main pattern carries an offset. Parsing keeps the
 * local date and time and drops the offset, and writing adds the device's current default-zone
 * offset.
 */
package ru.ralvodex.switips.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

class LocalDateTimeJsonAdapterV2 {
    /**
     * The xxx part writes the offset with a colon, such as +03:00, and writes zero as +00:00.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss xxx")

    private val formatters: List<DateTimeFormatter> = listOf(
        dateFormatter,
        DateTimeFormatter.ISO_DATE_TIME,
        DateTimeFormatter.ofPattern("yyyy-MM")
    )

    @FromJson
    fun fromJson(dateJson: String): LocalDateTime {
        var exception: DateTimeParseException? = null
        for (format in formatters) {
            try {
                return LocalDateTime.parse(dateJson, format)
            } catch (e: DateTimeParseException) {
                exception = e
            }
        }
        // When all patterns fail, the last parse error is rethrown.
        throw exception ?: IllegalStateException()
    }

    @ToJson
    fun toJson(dateTime: LocalDateTime): String = dateTime.atZone(ZoneId.systemDefault()).format(dateFormatter)
}
