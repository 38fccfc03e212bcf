/*
 * Maps the three order status strings to Order.Status and back; any other string, including one in
 * different letter case, reads as null rather than failing.
 */
package ru.ralvodex.switips.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import ru.ralvodex.switips.domain.entities.order.Order

class OrderStatusJsonAdapter {

    @FromJson
    fun fromJson(jsonValue: String): Order.Status? {
        return when(jsonValue) {
            "pending" -> Order.Status.Pending
            "approved" -> Order.Status.Approved
            "declined" -> Order.Status.Declined
            else -> null
        }
    }

    @ToJson
    fun toJson(value: Order.Status): String {
        // This when has no else, so a new Status value needs a branch here before the code
        // compiles.
        return when(value) {
            Order.Status.Pending -> "pending"
            Order.Status.Approved -> "approved"
            Order.Status.Declined -> "declined"
        }
    }

}
