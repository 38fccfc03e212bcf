/*
 * Wraps a voucher as a list item whose identity is the voucher's id.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters.voucher

import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.voucher.Voucher

data class VoucherUI(val voucher: Voucher) : UniqueData {
  companion object {
    /**
     * Placeholder item built from Voucher.EMPTY.
     */
    val EMPTY = VoucherUI(Voucher.EMPTY)
  }
  override fun getUniqueId(): String = voucher.id
}
