/*
 * Event carrying a new voucher list, typed like ViewState's vouchers field.
 */
package ru.ralvodex.switips.ui.main.purchases

import ru.ralvodex.switips.domain.entities.voucher.Voucher

data class VoucherListChanged(val vouchers: List<Voucher>) : ScreenEvent()
