package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Predicate
import org.threeten.bp.ZonedDateTime

// Reusable anonymous predicate class
object NotEpochDateTimePredicate : Predicate<ZonedDateTime> {
  /**
   * Uses ZonedDateTime.equals, so the zone must also match EPOCH_DATE_TIME for a value to be
   * dropped.
   */
  override fun test(dateTime: ZonedDateTime) = dateTime != EPOCH_DATE_TIME
}
