/*
 * Holds a transfer result whose amounts, rate and output method are all nullable strings.
 */
package ru.ralvodex.switips.data.network.models

data class TransferResponseNM(
        val credited_amount: String?,
        val additional_amount: String?,
        val additional_rate: String?,
        val output_method: String?
)
