/*
 * Wraps a transaction in a body field. Every field of the inner transaction is nullable, so a
 * field that is absent simply stays null.
 */
package ru.ralvodex.switips.data.network.models

data class TransactionRoResponseNM(
        val body: TransactionRoNM
) {
    data class TransactionRoNM(
            val id: Int?,
            val needConfirm: Boolean?,
            val status: String?,
            val addInfo: String?,
            val payAmount: Double?,
            val commission: Double?,
            val totalAmount: Double?
    ) {

        /**
         * Each constant's rawValue equals its own name. The status field above is still a plain
         * String and is not converted to this enum here.
         */
        enum class StatusEnum(val rawValue: String) {
            WAIT_CONFIRM("WAIT_CONFIRM"), WAIT_PROCESSING("WAIT_PROCESSING"), DECLINED("DECLINED"), SUCCESS("SUCCESS");
        }

    }
}
