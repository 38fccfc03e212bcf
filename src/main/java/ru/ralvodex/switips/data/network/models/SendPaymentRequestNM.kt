/*
 * Converts domain payment input into a request model. fromDomain turns each ParamReceiver-to-value
 * entry into a KeyValueNM pair keyed by the receiver's code. It parses the amount text into a
 * BigDecimal and copies the receiver id, the check flag and the device id.
 */
package ru.ralvodex.switips.data.network.models

import java.math.BigDecimal
import java.util.ArrayList

import ru.ralvodex.switips.domain.entities.payments.ParamReceiver
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver

data class SendPaymentRequestNM(

    val amount: BigDecimal?,
    // параметры платежа в виде пар ключ-значение
    val parameterList: List<KeyValueNM>?,
    // Идентификатор услуги
    val receiverId: Int,
    // тестовый платеж или нет
    val fakePayment: Boolean,
    // Идентификатор устройства
    val deviceId: String?
) {

    companion object {

        /**
         * A null or empty amount becomes zero, and any other text goes through BigDecimal(String):
         * "12.50" gives 12.50, while "12,50" throws NumberFormatException.
         */
        fun fromDomain(
            currentAmount: String?,
            currentCurrency: String?,
            paramsPayment: Map<ParamReceiver, String>?,
            paymentReceiver: PaymentReceiver,
            isCheck: Boolean,
            deviceId: String?
        ): SendPaymentRequestNM {
            // Stays null when no parameters are given, so a null map does not become an empty
            // list, while an empty map still yields an empty list.
            val paymentList: List<KeyValueNM>?
            if (paramsPayment != null) {
                paymentList = ArrayList<KeyValueNM>(paramsPayment.size)

                // Adds one pair per entry, in the map's iteration order, using the receiver's code
                // as the key.
                paramsPayment.forEach { entry: Map.Entry<ParamReceiver, String> ->
                    paymentList.add(KeyValueNM(entry.key.code, entry.value))
                }
            } else {
                paymentList = null
            }

            return SendPaymentRequestNM(
                amount = if (currentAmount.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(
                    currentAmount
                ),
                parameterList = paymentList,
                receiverId = paymentReceiver.id,
                fakePayment = isCheck,
                deviceId = deviceId
            )
        }
    }

    data class KeyValueNM(
        val key: String?,
        val value: String
    )
}
