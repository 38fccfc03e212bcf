/*
 * Turns each emitted list of vouchers into a VoucherListChanged event carrying that list.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.voucher.Voucher

private object VoucherListChangesMapper : Function<List<Voucher>, Any> {
    override fun apply(t: List<Voucher>): Any = VoucherListChanged(t)
}
