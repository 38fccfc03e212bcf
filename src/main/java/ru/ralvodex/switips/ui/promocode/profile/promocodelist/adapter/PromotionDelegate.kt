/*
 * Formats how long a promotion remains valid into a TextView and colours it by urgency. The time
 * from now to the expiry date is measured separately in whole days, hours and minutes. The largest
 * nonzero unit is shown, rounded up by one when a smaller remainder exists. The text falls back to
 * an expired string when all three units are zero.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist.adapter

import android.content.res.Resources
import android.widget.TextView
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.ui.promocode.R
import kotlin.math.max

class PromotionDelegate {
    /**
     * Shows how long the [promotion] stays valid in days, hours or minutes
     * and highlights the text when a week or less is left.
     */
    fun setExpiryText(expiryText: TextView, promotion: Promotion) {
        val resources: Resources = expiryText.context.resources
        val expiryDate: LocalDateTime? = promotion.expiryDate
        // between() truncates toward zero, and max() clamps a past date to 0. Each of the three
        // lines reads LocalDateTime.now() separately.
        val expiryDays: Int = max(ChronoUnit.DAYS.between(LocalDateTime.now(), expiryDate).toInt(), 0)
        val expiryHours: Int = max(ChronoUnit.HOURS.between(LocalDateTime.now(), expiryDate).toInt(), 0)
        val expiryMinutes: Int = max(ChronoUnit.MINUTES.between(LocalDateTime.now(), expiryDate).toInt(), 0)
        when {
            expiryDays != 0 -> {
                // The count is rounded up when hours or minutes remain beyond whole days. For
                // example, 53 hours gives 53 % 24 = 5, so 2 days becomes "3 days". Exactly 48h00m
                // stays at 2.
                val daysText: String = resources.getQuantityString(
                        R.plurals.promotions_list_item_expiry_days_text,
                        if (expiryHours % 24 == 0 && expiryMinutes % 60 == 0) 
                            expiryDays else 
                            expiryDays + 1,
                        if (expiryHours % 24 == 0 && expiryMinutes % 60 == 0) 
                            expiryDays else 
                            expiryDays + 1
                )
                expiryText.text = daysText
            }
            expiryHours != 0 -> {
                // This case is reached only when less than one full day is left. For example, 90
                // minutes gives hours = 1 and 90 % 60 = 30, so it shows 2 hours.
                val hoursText: String = resources.getQuantityString(
                        R.plurals.promotions_list_item_expiry_hours_text,
                        if (expiryMinutes % 60 == 0) 
                            expiryHours else 
                            expiryHours + 1,
                        if (expiryMinutes % 60 == 0) 
                            expiryHours else 
                            expiryHours + 1
                )
                expiryText.text = hoursText
            }
            expiryMinutes != 0 -> {
                expiryText.text = resources.getQuantityString(
                        R.plurals.promotions_list_item_expiry_minutes_text,
                        expiryMinutes,
                        expiryMinutes
                )
            }
            else -> {
                // This covers under one minute left, or an expiry date already in the past.
                expiryText.text = resources.getText(R.string.promocode_promotion_expired)
            }
        }
        // Because expiryDays is truncated, anything under 8 full days, including expired, gets
        // colorAccent. For example, 7 days 20 hours is highlighted even though the text reads 8
        // days.
        if (expiryDays <= 7) {
            expiryText.setTextColor(expiryText.context.getColorFromAttribute(R.attr.colorAccent))
        } else {
            expiryText.setTextColor(expiryText.context.getColorFromAttribute(R.attr.colorAccentSecondary))
        }
    }
}
