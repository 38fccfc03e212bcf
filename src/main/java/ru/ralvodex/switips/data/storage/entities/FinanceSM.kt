/*
 * Records one user finance operation with its date, operation and bonus types, currency and
 * amount, all as text except the date.
 */
package ru.ralvodex.switips.data.storage.entities

import org.threeten.bp.LocalDateTime

data class FinanceSM(
    val userId: String,
    val id: String,
    val date: LocalDateTime,
    val operationType: String,
    val currency: String,
    val bonusType: String,
    val currencyAmount: String
)
