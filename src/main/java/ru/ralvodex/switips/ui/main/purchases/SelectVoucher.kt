/*
 * Event carrying one chosen Voucher, the same type voucherClicks emits.
 */
package ru.ralvodex.switips.ui.main.purchases

import ru.ralvodex.switips.domain.entities.voucher.Voucher

data class SelectVoucher(val voucher: Voucher) : ScreenEvent()
