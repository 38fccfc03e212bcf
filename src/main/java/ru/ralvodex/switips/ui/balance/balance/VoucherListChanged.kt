/*
 * Screen event that carries a List of Voucher; data class equality compares the lists element by
 * element.
 */
package ru.ralvodex.switips.ui.balance.balance

import ru.ralvodex.switips.domain.entities.voucher.Voucher

data class VoucherListChanged(
    val vouchers: List<Voucher>
) : ScreenEvent()
