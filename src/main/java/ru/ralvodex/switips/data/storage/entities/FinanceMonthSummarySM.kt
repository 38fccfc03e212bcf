/*
 * Holds one user's payment and calculation for a month as strings, with the month kept as a
 * LocalDateTime.
 */
package ru.ralvodex.switips.data.storage.entities

import org.threeten.bp.LocalDateTime

data class FinanceMonthSummarySM(
    val userId: String,
    val payment: String,
    val month: LocalDateTime,
    val calculation: String,
    val currency: String
)
