/*
 * Models a voucher list with snake_case fields and converts it into VouchersResponseNM. Each entry
 * is copied field by field into the camelCase VoucherNM shape.
 */
package ru.ralvodex.switips.data.network.models

import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.domain.entities.voucher.Voucher

data class VouchersResponseDemoNM(
    val vouchers: List<VoucherDemoNM>?
) {
    data class VoucherDemoNM(
        val id: String?,
        val shop_name: String?,
        val date_time_order: LocalDateTime?,
        val amount: String?,
        val cash_back: String?,
        val currency: String?,
        val status: Voucher.Status?,
        val process_end_date: LocalDateTime?

    )

    /**
     * A null vouchers list stays null rather than becoming empty. The process_end_date field keeps
     * its snake_case name on both sides.
     */
    fun toVouchersResponseNM() = VouchersResponseNM(
        vouchers = vouchers?.map { VouchersResponseNM.VoucherNM(
            id = it.id,
            shopName = it.shop_name,
            dateTimeOrder = it.date_time_order,
            amount = it.amount,
            cashBack = it.cash_back,
            currency = it.currency,
            status = it.status,
            process_end_date = it.process_end_date
        ) }
    )
}
