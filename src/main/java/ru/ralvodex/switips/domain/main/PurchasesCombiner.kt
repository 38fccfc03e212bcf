/*
 * Builds the single purchase list that PurchasesLimiter later trims.
 */
package ru.ralvodex.switips.domain.main

import io.reactivex.functions.BiFunction
import ru.ralvodex.switips.domain.entities.main.OrderOrVoucher
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.voucher.Voucher

// Merges orders and vouchers into one list, newest first.
object PurchasesCombiner : BiFunction<List<Order>, List<Voucher>, List<OrderOrVoucher>> {
  override fun apply(orders: List<Order>, vouchers: List<Voucher>): List<OrderOrVoucher> {
    // Each entry fills one slot and puts Voucher.EMPTY or Order.empty in the other. The sort is
    // stable, so on equal dates orders stay ahead of vouchers.
    return (orders.map { OrderOrVoucher(it, Voucher.EMPTY) } + vouchers.map { OrderOrVoucher(Order.empty, it) })
        .sortedByDescending { it.date }
  }
}
