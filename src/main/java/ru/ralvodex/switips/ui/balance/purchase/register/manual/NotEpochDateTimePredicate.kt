package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Predicate
import org.threeten.bp.ZonedDateTime

// Reusable anonymous predicate class
object NotEpochDateTimePredicate : Predicate<ZonedDateTime> {
  /**
   * Uses ZonedDateTime.equals, so the zone must also match EMPTY_DATE for a value to be
   * dropped.
   */
  override fun test(dateTime: ZonedDateTime) = dateTime != EMPTY_DATE
}
