/*
 * Picks text colours for order and voucher statuses. Pending takes the theme's textColorSecondary
 * attribute, while Approved and Declined use fixed colour resources. The toColorSum mappings are
 * separate functions but return the same colour as toColor for every status. Public wrappers at
 * the end expose them.
 */
package ru.ralvodex.switips.ui.core.util

import android.content.Context
import ru.ralvodex.base.ui.core.util.getColorCompat
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.voucher.Voucher

/**
 * This when is an expression with no else branch, so any new Order.Status value needs a branch
 * here before it compiles.
 */
internal fun Order.Status.toColor(context: Context) = when (this) {

  // Resolved from the theme of the given context, so the result depends on which context the
  // caller passes.
  Order.Status.Pending -> context.getColorFromAttribute(android.R.attr.textColorSecondary)

  Order.Status.Approved ->
    context.resources.getColorCompat(
      ru.ralvodex.switips.ui.core.R.color.balance_item_status_approved
    )

  Order.Status.Declined ->
    context.resources.getColorCompat(
      ru.ralvodex.switips.ui.core.R.color.balance_item_status_declined
    )
}

/**
 * Mirrors the order mapping branch for branch for vouchers.
 */
internal fun Voucher.Status.toColor(context: Context) = when (this) {

  Voucher.Status.Pending -> context.getColorFromAttribute(android.R.attr.textColorSecondary)

  Voucher.Status.Approved ->
    context.resources.getColorCompat(
      ru.ralvodex.switips.ui.core.R.color.balance_item_status_approved
    )

  Voucher.Status.Declined ->
    context.resources.getColorCompat(
      ru.ralvodex.switips.ui.core.R.color.balance_item_status_declined
    )
}

/**
 * Kept apart from toColor although every branch gives the same colour. Changing one does not
 * change the other.
 */
internal fun Order.Status.toColorSum(context: Context) = when (this) {

  Order.Status.Pending -> context.getColorFromAttribute(android.R.attr.textColorSecondary)

  Order.Status.Approved ->
    context.resources.getColorCompat(
      ru.ralvodex.switips.ui.core.R.color.balance_item_status_approved
    )

  Order.Status.Declined ->
    context.resources.getColorCompat(
      ru.ralvodex.switips.ui.core.R.color.balance_item_status_declined
    )
}

internal fun Voucher.Status.toColorSum(context: Context) = when (this) {

  Voucher.Status.Pending -> context.getColorFromAttribute(android.R.attr.textColorSecondary)

  Voucher.Status.Approved ->
    context.resources.getColorCompat(
      ru.ralvodex.switips.ui.core.R.color.balance_item_status_approved
    )

  Voucher.Status.Declined ->
    context.resources.getColorCompat(
      ru.ralvodex.switips.ui.core.R.color.balance_item_status_declined
    )
}

/**
 * The order wrappers are extensions, while the voucher wrappers take the status as their first
 * parameter.
 */
fun Order.Status.getOrderStatusColor(context: Context) = toColor(context)

fun Order.Status.getOrderStatusColorSum(context: Context) = toColorSum(context)

fun getVoucherStatusColor(status: Voucher.Status, context: Context) = status.toColor(context)

fun getVoucherStatusColorSum(status: Voucher.Status, context: Context) = status.toColorSum(context)
