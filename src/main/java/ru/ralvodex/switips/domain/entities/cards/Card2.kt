/*
 * Models a card entry with optional details and parses its type and status from raw strings.
 * Matching is exact and case-sensitive, and any value that does not match, including null, becomes
 * Unknown rather than throwing.
 */
package ru.ralvodex.switips.domain.entities.cards

import org.threeten.bp.LocalDateTime

data class Card2(
    val type: Type,
    val name: String,
    val overviewLink: String?,
    val status: Status?,
    val cashbackStatus: String?,
    val cardNum: String?,
    val request_id: String?,
    val image: String?,
    val requestStatus: RequestStatus,
    val expires: String?,
    val orderLink: String?,
    val createdAt: LocalDateTime?,
    val formUrl: String?
) {
    enum class Type {
        Finam, Switips, Unknown;

        companion object {

            /**
             * Only lowercase "finam" and "switips" match, so "Finam" or null both give Unknown.
             */
            fun parse(source: String?): Type = when (source) {
                "finam" -> Finam
                "switips" -> Switips
                else -> Unknown
            }
        }
    }

    enum class Status {
        /**
         * Card lifecycle states and order progress states share one enum.
         */
        NewNotPerson, Wait, NewAtPerson, Active, Blocked, Annuled, Closed,
        New, InProgress, Decline, Failed, Complete,
        Unknown;

        companion object {

            /**
             * Each input must equal a constant's exact spelling, so "Annuled" matches but
             * "Annulled" gives Unknown.
             */
            fun parse(source: String?): Status = when (source) {
                "NewNotPerson" -> NewNotPerson
                "Wait" -> Wait
                "NewAtPerson" -> NewAtPerson
                "Active" -> Active
                "Blocked" -> Blocked
                "Annuled" -> Annuled
                "Closed" -> Closed
                "New" -> New
                "InProgress" -> InProgress
                "Decline" -> Decline
                "Failed" -> Failed
                "Complete" -> Complete
                else -> Unknown
            }
        }
    }

    /**
     * These values have no parser here and must be assigned directly.
     */
    enum class RequestStatus {
        CURRENT, AVAILABLE, REQUESTED
    }
}
