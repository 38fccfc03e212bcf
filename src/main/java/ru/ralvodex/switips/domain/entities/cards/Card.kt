/*
 * Describes a card's holder, expiry, number, currency and status, with a blank placeholder
 * instance.
 */
package ru.ralvodex.switips.domain.entities.cards

data class Card(
    val cardHolderName: String,
    val expiryMonth: String,
    val expiryYear: String,
    val pan: String,
    val currency: String,
    val status: Status
) {
    /**
     * A closed set of card states, where UNKNOWN carries a raw string value instead of being a
     * fixed state.
     */
    sealed class Status {
        // Новая - не для пользователя
        object NEW_NOT_PERSON : Status()

        object NEW_AT_PERSON : Status()

        // Ожидание
        object WAIT : Status()

        // Активная
        object ACTIVE : Status()

        // Аннулирована
        object ANNULLED : Status()

        // Заблокированная
        object BLOCKED : Status()

        // Закрыта
        object CLOSED : Status()

        data class UNKNOWN(val value: String) : Status()
    }

    companion object {
        /**
         * All text fields are empty but the status is ACTIVE, so any check on status alone treats
         * this placeholder as active.
         */
        val EMPTY: Card =
            Card(
                cardHolderName = "",
                expiryMonth = "",
                expiryYear = "",
                pan = "",
                currency = "",
                status = Status.ACTIVE
            )
    }
}
