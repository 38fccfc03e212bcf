/*
 * Turns order and voucher statuses into display text. A non-empty translation from TranslateModel
 * wins, and an empty one falls back to a bundled string resource. The public functions at the end
 * only forward to the internal mappers.
 */
package ru.ralvodex.switips.ui.core.util

import android.content.res.Resources
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.voucher.Voucher
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.R

/**
 * For example, if status_pending() returns an empty string, Pending resolves to the
 * balance_order_status_pending resource. Otherwise the translated text is returned as is.
 */
internal fun Order.Status.toStringModel(
  resources: Resources,
  translateModel: TranslateModel
): String =
  when (this) {
    Order.Status.Pending -> if(translateModel.status_pending().isEmpty()) resources.getString(
      R.string.balance_order_status_pending
    )
    else translateModel.status_pending()

    Order.Status.Declined -> if(translateModel.status_declined().isEmpty()) resources.getString(
      R.string.balance_order_status_declined
    )
    else translateModel.status_declined()

    Order.Status.Approved -> if(translateModel.status_approved().isEmpty()) resources.getString(
      R.string.balance_order_status_approved
    )
    else translateModel.status_approved()
  }

/**
 * Uses the same translation getters as orders, so only the fallback resources differ between
 * orders and vouchers.
 */
internal fun Voucher.Status.toStringModel(
  resources: Resources,
  translateModel: TranslateModel
): String =
  when (this) {
    Voucher.Status.Pending -> if(translateModel.status_pending().isEmpty()) resources.getString(
      R.string.balance_voucher_status_pending
    )
    else translateModel.status_pending()

    Voucher.Status.Declined ->if(translateModel.status_declined().isEmpty()) resources.getString(
      R.string.balance_voucher_status_declined
    )
    else translateModel.status_declined()

    Voucher.Status.Approved -> if(translateModel.status_approved().isEmpty()) resources.getString(
      R.string.balance_voucher_status_approved
    )
    else translateModel.status_approved()
  }

fun orderStatusToString(status: Order.Status, resources: Resources, translateModel: TranslateModel) =
  status.toStringModel(resources, translateModel)

/**
 * The extension and the top-level orderStatusToString compile to the same JVM signature
 * (Order.Status, Resources, TranslateModel). The JvmName keeps them from clashing.
 */
@JvmName("orderStatusToStringExt")
fun Order.Status.orderStatusToString(resources: Resources, translateModel: TranslateModel) = toStringModel(resources, translateModel)

/**
 * Vouchers only get the parameter form and have no extension wrapper.
 */
fun voucherStatusToString(status: Voucher.Status, resources: Resources, translateModel: TranslateModel) =
  status.toStringModel(resources, translateModel)
