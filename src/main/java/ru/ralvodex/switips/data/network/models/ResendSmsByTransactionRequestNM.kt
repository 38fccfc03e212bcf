package ru.ralvodex.switips.data.network.models

/**
 * Request body for resending the SMS tied to an existing transaction.
 */
data class ResendSmsByTransactionRequestNM(
    // Идентификатор транзакции, по которой отправляется СМС
    val transactionId: Int
)
