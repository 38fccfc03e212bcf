/*
 * Publishes the voucher held in selectedVoucher on the relay whenever the view is tapped, and
 * ignores taps while no voucher is assigned.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters

import android.view.View
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.switips.domain.entities.voucher.Voucher

class VoucherClickListener(private val clicks: PublishRelay<Voucher>) : View.OnClickListener {

    var selectedVoucher: Voucher? = null

    override fun onClick(v: View?) {
        selectedVoucher?.let {
            clicks.accept(it)
        }
    }
}
