/*
 * Carries a confirmation code and a numeric transaction id, and deviceId may be null.
 */
package ru.ralvodex.switips.data.network.models

data class ConfirmTransactionRequestNM(
    val confirmCode: String,
    val transactionId: Int,
    val deviceId: String?
)
