/*
 * Closed set of events a voucher adapter emits; a click carries the clicked voucher.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters.voucher

import ru.ralvodex.switips.domain.entities.voucher.Voucher

sealed class VoucherAdapterEvent {
  data class VoucherClick(val voucher: Voucher) : VoucherAdapterEvent()
}
