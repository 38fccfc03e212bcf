/*
 * Supplies Room with static converters between column values and domain types: timestamps are
 * stored as epoch seconds in UTC, and order and voucher statuses as lowercase strings. Each pair
 * round-trips. Reading accepts null and returns null for unknown text, while writing takes only
 * non-null input.
 */
package ru.ralvodex.switips.data.storage.db.converters

import androidx.room.TypeConverter
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.voucher.Voucher

class DatabaseTypeConverters {

    companion object {
        /**
         * Treats the local time as UTC and drops fractions of a second, so a time 90.7 seconds
         * after the epoch is stored as 90.
         */
        @TypeConverter
        @JvmStatic
        fun fromLocalDateTime(dateTime: LocalDateTime): Long = dateTime.toEpochSecond(ZoneOffset.UTC)

        /**
         * Rebuilds the time with zero nanoseconds, so 90 reads back as 90 seconds after the epoch.
         * A null column gives null.
         */
        @TypeConverter
        @JvmStatic
        fun toLocalDateTime(value: Long?): LocalDateTime? =
            value?.let { LocalDateTime.ofEpochSecond(it, 0, ZoneOffset.UTC) }

        /**
         * The when covers every Status without an else, so a new status needs a string here and a
         * matching branch in toOrderStatus.
         */
        @TypeConverter
        @JvmStatic
        fun fromOrderStatus(status: Order.Status): String =
            when (status) {
                Order.Status.Pending -> "pending"
                Order.Status.Declined -> "declined"
                Order.Status.Approved -> "approved"
            }

        /**
         * Matching is exact and case-sensitive, so "Pending", any other text or null all yield
         * null instead of throwing.
         */
        @TypeConverter
        @JvmStatic
        fun toOrderStatus(value: String?): Order.Status? =
            when (value) {
                "pending" -> Order.Status.Pending
                "declined" -> Order.Status.Declined
                "approved" -> Order.Status.Approved
                else -> null
            }

        /**
         * Uses the same three strings as the order statuses, and toVoucherStatus must stay in step
         * with them.
         */
        @TypeConverter
        @JvmStatic
        fun fromVoucherStatus(status: Voucher.Status): String =
            when (status) {
                Voucher.Status.Pending -> "pending"
                Voucher.Status.Declined -> "declined"
                Voucher.Status.Approved -> "approved"
            }

        @TypeConverter
        @JvmStatic
        fun toVoucherStatus(value: String?): Voucher.Status? =
            when (value) {
                "pending" -> Voucher.Status.Pending
                "declined" -> Voucher.Status.Declined
                "approved" -> Voucher.Status.Approved
                else -> null
            }
    }
}
