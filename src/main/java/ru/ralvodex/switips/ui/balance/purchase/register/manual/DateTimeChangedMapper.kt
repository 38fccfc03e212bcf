package ru.ralvodex.switips.ui.balance.purchase.register.manual

import org.threeten.bp.ZonedDateTime

// Reusable anonymous mapping function
// Maps Observable intent to presenter internal event
object DateTimeChangedMapper : (ZonedDateTime?) -> DateTimeChanged {
  /**
   * Null passes through, so a DateTimeChanged event can carry no date.
   */
  override fun invoke(dateTime: ZonedDateTime?) = DateTimeChanged(dateTime)
}
