/*
 * Wraps each emitted list of OrderOrVoucher items in a new PurchasesChanged event for the
 * presenter's state stream.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.main.OrderOrVoucher

internal object PurchasesMapper : Function<List<OrderOrVoucher>, PurchasesChanged> {
        override fun apply(promotions: List<OrderOrVoucher>) = PurchasesChanged(promotions)
    }
