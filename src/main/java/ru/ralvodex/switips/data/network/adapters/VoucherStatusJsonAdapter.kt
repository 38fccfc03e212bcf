/*
 * Converts voucher status between lowercase wire strings and Voucher.Status for Moshi.
 */
package ru.ralvodex.switips.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import ru.ralvodex.switips.domain.entities.voucher.Voucher

class VoucherStatusJsonAdapter {
    @FromJson
    fun fromJson(jsonValue: String): Voucher.Status? {
        // Matching is exact and case-sensitive, so a string such as Approved becomes null rather
        // than raising an error.
        return when (jsonValue) {
            "approved" -> Voucher.Status.Approved
            "pending" -> Voucher.Status.Pending
            "declined" -> Voucher.Status.Declined
            else -> null
        }
    }

    @ToJson
    fun toJson(value: Voucher.Status): String {
        // The when has no else branch, so adding a new Status value stops this from compiling
        // until it is given a string.
        return when (value) {
            Voucher.Status.Approved -> "approved"
            Voucher.Status.Pending -> "pending"
            Voucher.Status.Declined -> "declined"
        }
    }
}
