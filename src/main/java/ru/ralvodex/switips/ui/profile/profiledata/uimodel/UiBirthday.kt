/*
 * Parses birthdays from year-first ISO-style text or day-first dotted text into year, month and
 * day, and formats them back as day.month.year. Parsing checks only digit counts, not whether the
 * date exists.
 */
package ru.ralvodex.switips.ui.profile.profiledata.uimodel

import java.util.regex.Pattern
import timber.log.Timber

class UiBirthday private constructor(val year: Int, val month: Int, val day: Int) {

    companion object {
        val isoDatePattern = Pattern.compile("(\\d{4})[.-](\\d{2})[.-](\\d{2})(\\s.*)?")

        val dottedDatePattern = Pattern.compile("(\\d{2})[.-](\\d{2})[.-](\\d{4})")

        fun parseDottedDate(text: String?): UiBirthday? {
            return if (text != null) {
                val matcher = dottedDatePattern.matcher(text)
                // The whole text must match, so '07.05.1990' yields day 7, month 5 and year 1990,
                // while trailing text fails.
                if (matcher.matches()) {
                    val day = matcher.group(1).toInt()
                    val month = matcher.group(2).toInt()
                    val year = matcher.group(3).toInt()
                    UiBirthday(year, month, day)
                } else {
                    null
                }
            } else null
        }

        fun parseIsoDate(text: String?): UiBirthday? {
            Timber.e(text)
            return if (text != null) {
                val matcher = isoDatePattern.matcher(text)
                // find() also accepts a date preceded by other text, so 'on 1990-05-07 10:00'
                // gives 1990, 5, 7.
                if (matcher.find()) {
                    val year = matcher.group(1).toInt()
                    val month = matcher.group(2).toInt()
                    val day = matcher.group(3).toInt()
                    val birthday = UiBirthday(year, month, day)
                    Timber.e(birthday.format())
                    return birthday
                } else {
                    null
                }
            } else null
        }
    }

    fun format(): String {
        // Zero-pads each field, so year 1990, month 5 and day 7 becomes '07.05.1990'.
        return String.format("%02d.%02d.%04d", day, month, year)
    }
}
