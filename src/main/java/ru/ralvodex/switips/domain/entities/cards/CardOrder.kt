/*
 * Represents a card order with an optional date, a number, a status and a form URL.
 */
package ru.ralvodex.switips.domain.entities.cards

import org.threeten.bp.LocalDateTime

data class CardOrder(
    val date: LocalDateTime?,
    val number: String,
    val status: Status,
    val formUrl: String
) {
    sealed class Status {
        /**
         * True only for NEW and FAILED, so IN_PROGRESS or UNKNOWN("x") give false.
         */
        val isNewOrFailed: Boolean
            get() = this is NEW || this is FAILED
        object NEW : Status()
        object IN_PROGRESS : Status()
        object DECLINE : Status()
        object FAILED : Status()
        object COMPLETE : Status()
        data class UNKNOWN(val value: String) : Status()
    }
}
