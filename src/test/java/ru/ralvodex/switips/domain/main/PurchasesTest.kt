/*
 * Checks PurchasesCombiner and PurchasesLimiter with orders and vouchers built on fixed dates, and
 * checks that Order and Voucher come back equal after a trip through a Parcel.
 */
package ru.ralvodex.switips.domain.main

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.voucher.Voucher

/** The home screen's latest purchases: orders and vouchers together, newest first, three at most. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchasesTest {
    private val day = LocalDateTime.of(2021, 3, 1, 10, 0)
    /**
     * Only the third argument moves with days, and it decides the merge order; the last date stays
     * the same for every item.
     */
    private fun order(id: String, days: Long) = Order(id, "Shop", day.plusDays(days), "10", "1", Order.Status.Pending, "RUB", day)
    private fun voucher(id: String, days: Long) = Voucher(id, "Shop", day.plusDays(days), "10", "1", Voucher.Status.Approved, "RUB", day)

    @Test fun latestPurchasesMergeOrdersAndVouchersNewestFirstAndKeepThree() {
        val merged = PurchasesCombiner.apply(listOf(order("o1", 1), order("o3", 3)), listOf(voucher("v2", 2), voucher("v4", 4), voucher("v0", 0)))
        // Days 4, 3, 2, 1 and 0 give v4, o3, v2, o1, v0, so orders and vouchers interleave by
        // date, not by source. Each merged item holds either an order or a voucher, told apart by
        // hasOrder.
        assertEquals(listOf("v4", "o3", "v2", "o1", "v0"), merged.map { if (it.hasOrder) it.order.id else it.voucher.id })
        assertEquals(listOf("v4", "o3", "v2"), PurchasesLimiter.apply(merged).map { if (it.hasOrder) it.order.id else it.voucher.id })
        // With no orders and a single voucher, the limiter keeps that one item: it caps the list
        // but never pads it.
        assertEquals(1, PurchasesLimiter.apply(PurchasesCombiner.apply(emptyList(), listOf(voucher("v", 0)))).size)
    }

    /**
     * Writes the item, rewinds to position 0 so the creator reads from the start, and recycles the
     * parcel even when reading throws.
     */
    private fun <T : Parcelable> throughParcel(item: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            item.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test fun aPurchaseSurvivesTheParcelThatOpensItsDetails() {
        // The fields differ from the helpers above (decimal amounts, another status and currency,
        // a later last date), so any field lost or swapped in the parcel breaks equality.
        val o = Order("o1", "Shop", day, "10.50", "1.05", Order.Status.Declined, "USD", day.plusDays(30))
        assertEquals(o, throughParcel(o, Order.CREATOR))
        val v = Voucher("v1", "Shop", day, "7", "0.7", Voucher.Status.Pending, "EUR", day.plusDays(60))
        assertEquals(v, throughParcel(v, Voucher.CREATOR))
    }
}
