/*
 * Holds one stored voucher: user id, shop name, order and process-end timestamps, amounts as
 * strings, status, currency and an update time.
 */
package ru.ralvodex.switips.data.storage.entities

import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.domain.entities.voucher.Voucher

data class VoucherSM(
    val userId: String,
    val id: String,
    val shopName: String,
    val orderDate: LocalDateTime,
    val amount: String,
    val cashbackAmount: String,
    val status: Voucher.Status,
    val currency: String,
    val updatedAt: Long,
    val processEndDate: LocalDateTime
)
