/*
 * Describes one finance operation: its date, operation and bonus kinds, amount and currency.
 */
package ru.ralvodex.switips.domain.entities.finance

import java.math.BigDecimal
import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.domain.entities.Currency

data class Finance(
    val id: String,
    val date: LocalDateTime,
    val operationType: OperationType,
    val bonusType: BonusType,
    val currencyAmount: BigDecimal,
    val currency: Currency
) {
    companion object {
        /**
         * A placeholder with the minimal date, a zero amount and Unknown kinds, whose id is the
         * literal "id".
         */
        val EMPTY = Finance("id", LocalDateTime.MIN, OperationType.Unknown, BonusType.Unknown, BigDecimal.ZERO, Currency.UNKNOWN)
    }
}
