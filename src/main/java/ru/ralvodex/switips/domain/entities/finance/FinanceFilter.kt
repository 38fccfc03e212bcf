/*
 * Holds an optional bonus type and an optional date range, each defaulting to null.
 */
package ru.ralvodex.switips.domain.entities.finance

import org.threeten.bp.LocalDateTime

data class FinanceFilter(val type: BonusType? = null, val dateFrom: LocalDateTime? = null, val dateTo: LocalDateTime? = null)
