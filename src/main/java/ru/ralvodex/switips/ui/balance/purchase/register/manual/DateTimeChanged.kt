/*
 * Declares a screen event carrying a date-time value that may be null.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import org.threeten.bp.ZonedDateTime

data class DateTimeChanged(val dateTime: ZonedDateTime?): ScreenEvent()
