/*
 * Writes a promotion's remaining time into a TextView as a rounded-up count of days, hours or
 * minutes through plural resources, then colours it by urgency; it holds no state.
 */
package ru.ralvodex.switips.ui.promotions

import android.widget.TextView
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

class PromotionDelegate {

  fun updateExpiryText(expiryText: TextView, promotion: Promotion) {
    with(expiryText) {
      val res = context.resources

      val expiryDate = promotion.expiryDate
      // ChronoUnit.between truncates, so each count is whole elapsed units, clamped to 0 once
      // expiry has passed.
      val expiryDateInDaysCeil =
        Math.max(ChronoUnit.DAYS.between(LocalDateTime.now(), expiryDate).toInt(), 0)
      val expiryDateInHoursCeil =
        Math.max(ChronoUnit.HOURS.between(LocalDateTime.now(), expiryDate).toInt(), 0)
      val expiryDateInMinutesCeil =
        Math.max(ChronoUnit.MINUTES.between(LocalDateTime.now(), expiryDate).toInt(), 0)
      if (expiryDateInDaysCeil != 0) {
        // Rounds up: 2 days 5 hours shows 3; exactly 48h 0m gives 1 and shows 2.
        val expiryDaysCeil =
          if (expiryDateInHoursCeil % 24 != 0 || expiryDateInMinutesCeil % 60 != 0) expiryDateInDaysCeil else expiryDateInDaysCeil - 1
        expiryText.text = res.getQuantityString(
          R.plurals.promotions_list_item_expiry_days_text,
          expiryDaysCeil + 1,
          expiryDaysCeil + 1
        )
      } else if (expiryDateInHoursCeil != 0) {
        // Same rounding for under a day: 5h 20m shows 6, exactly 5h 0m shows 5.
        val expiryHoursCeil =
          if (expiryDateInMinutesCeil % 60 != 0) expiryDateInHoursCeil else expiryDateInHoursCeil - 1
        expiryText.text = res.getQuantityString(
          R.plurals.promotions_list_item_expiry_hours_text,
          expiryHoursCeil + 1,
          expiryHoursCeil + 1
        )
      } else {
        // Under an hour, minutes are shown truncated, possibly 0.
        expiryText.text = res.getQuantityString(
          R.plurals.promotions_list_item_expiry_minutes_text,
          expiryDateInMinutesCeil,
          expiryDateInMinutesCeil
        )
      }

      // Uses truncated days, so 7 days 3 hours still counts as 7 and gets the accent colour.
      if (expiryDateInDaysCeil <= 7) {
        expiryText.setTextColor(context.getColorFromAttribute(R.attr.colorAccent))
      } else {
        expiryText.setTextColor(context.getColorFromAttribute(R.attr.colorAccentSecondary))
      }
    }
  }
}
