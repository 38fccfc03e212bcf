/*
 * Pairs a payment system key with its commission and percent, both kept as text.
 */
package ru.ralvodex.switips.data.storage.entities

data class CommissionSM(val system: String,
                        val commission: String,
                        val percent: String) {

    companion object {
        /**
         * Known system keys, but the system field is a plain String and is not checked against
         * them.
         */
        const val YANDEX_SYSTEM = "yandex"
        const val QIWI_SYSTEM = "qiwi"
        const val E_PAYMENT_SYSTEM = "ePayment"
        const val CARD_SYSTEM = "card"
    }
}
