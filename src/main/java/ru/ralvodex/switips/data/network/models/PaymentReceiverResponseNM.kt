/*
 * Holds a read-only, nested payment receiver response as immutable data classes with no logic. The
 * body holds categories, each category holds receivers, and each receiver holds its parameter
 * list.
 */
package ru.ralvodex.switips.data.network.models

data class PaymentReceiverResponseNM(
    val body: ExternalPaymentReceiverListRoNM
) {
    data class ExternalPaymentReceiverListRoNM(
        val categoryList: List<ExternalPaymentReceiverCategoryRoNM>
    ) {
        /**
         * The category id is a String, while receiver and parameter ids are Int.
         */
        data class ExternalPaymentReceiverCategoryRoNM(
            val displayTitle: String?,
            val id: String,
            val icon: String?,
            val receiverList: List<ExternalPaymentPaymentReceiverRoNM>
        ) {
            data class ExternalPaymentPaymentReceiverRoNM(
                val displayTitle: String?,
                val id: Int,
                val infoIcon: String,
                val infoOrganisationName: String,
                val infoSite: String,
                val infoSupport: String,
                val parameterList: List<ExternalPaymentReceiverParameterRoNM>,
                val amountMax: Double?,
                val amountMin: Double?
            ) {
                /**
                 * Title, value mask and value type are all nullable.
                 */
                data class ExternalPaymentReceiverParameterRoNM(
                    val code: String,
                    val id: Int,
                    val title: String?,
                    val valueMask: String?,
                    val valueType: String?
                )
            }
        }
    }
}
