/*
 * Holds a nullable voucher list. Each entry carries an order time, amounts, a currency, a
 * Voucher.Status and a process end date, all nullable. VouchersResponseDemoNM.toVouchersResponseNM
 * produces this type.
 */
package ru.ralvodex.switips.data.network.models

import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.domain.entities.voucher.Voucher

data class VouchersResponseNM(
    val vouchers: List<VoucherNM>?
) {
    data class VoucherNM(
        val id: String?,
        val shopName: String?,
        val dateTimeOrder: LocalDateTime?,
        val amount: String?,
        val cashBack: String?,
        val currency: String?,
        val status: Voucher.Status?,
        val process_end_date: LocalDateTime?
    )
}
