/*
 * Turns LocalDateTime values into day.month.year strings, with or without hours and minutes, and
 * puts the date into a string resource. The formatters are shared top-level values.
 */
package ru.ralvodex.switips.ui.core.formatters

import android.content.res.Resources
import androidx.annotation.StringRes
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder

val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")

fun formatToDate(date: LocalDateTime): String = date.format(dateFormatter)
fun formatToDateTime(date: LocalDateTime): String = date.format(dateTimeFormatter)

/**
 * The string resource must take one format argument, which receives the date in dd.MM.yyyy form
 * with day and month padded to two digits.
 */
fun Resources.getCashProcessingDateString(
    @StringRes resId: Int,
    date: LocalDateTime
): String = getString(resId, formatToDate(date))

private val builder =
    DateTimeFormatterBuilder().apply {
        parseCaseInsensitive()
        append(DateTimeFormatter.ISO_LOCAL_DATE)
        appendLiteral('T')
        append(DateTimeFormatter.ofPattern("HH:mm"))
        toFormatter()
    }
