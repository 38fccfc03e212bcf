/*
 * Caps the combined purchase list.
 */
package ru.ralvodex.switips.domain.main

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.main.OrderOrVoucher

// Keeps at most the first three purchases.
object PurchasesLimiter : Function<List<OrderOrVoucher>, List<OrderOrVoucher>> {
  override fun apply(orders: List<OrderOrVoucher>): List<OrderOrVoucher> {
    // Five entries give the first three as a subList view of the input; three or fewer return the
    // same list.
    return if (orders.size > 3) orders.subList(0, 3) else orders
  }
}
