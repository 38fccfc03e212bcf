/*
 * Click listener that pushes its currently assigned voucher into a shared relay, letting
 * subscribers observe row clicks.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters.voucher

import android.view.View
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.switips.domain.entities.voucher.Voucher

class VoucherClickListener(private val clicks: @JvmSuppressWildcards PublishRelay<Voucher>
) : View.OnClickListener {

  var voucher: Voucher? = null

  override fun onClick(v: View?) {
    // While voucher is null the click is dropped.
    voucher?.let(clicks::accept)
  }
}
