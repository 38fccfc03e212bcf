/*
 * Moshi adapter for LocalDateTime that parses by trying its formatters in list order and returns
 * the first success. Writing always uses the first pattern, so the output has no fraction and no
 * zone.
 */
package ru.ralvodex.switips.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField

class LocalDateTimeJsonAdapter {
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /**
     * The last formatter accepts year-month text alone and fills in the first day of the month at
     * midnight.
     */
    private val formatters: List<DateTimeFormatter> = listOf(
            dateFormatter,
            DateTimeFormatter.ISO_DATE_TIME,
            DateTimeFormatterBuilder()
                    .appendPattern("yyyy-MM")
                    .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
                    .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
                    .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
                    .toFormatter()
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
        // When every formatter fails, the error from the last one is thrown.
        throw exception ?: IllegalStateException()
    }

    @ToJson
    fun toJson(dateTime: LocalDateTime): String = dateTime.format(dateFormatter)
}
