/*
 * Function used by refreshCategoryPayments to turn the payment receiver API response into domain
 * objects and emit them into the repository's categoryPayments relay. All three nesting levels
 * (categories, their receivers and each receiver's parameters) are mapped one to one, keeping
 * their order.
 */
package ru.ralvodex.switips.domain.payments

import io.reactivex.Completable
import io.reactivex.functions.Function
import ru.ralvodex.switips.data.network.models.PaymentReceiverResponseNM
import ru.ralvodex.switips.domain.entities.payments.CategoryPayment
import ru.ralvodex.switips.domain.entities.payments.ParamReceiver
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver

class RefreshCategoryPaymentsFunction(private val repository: PaymentReceiverRepositoryImpl): Function<PaymentReceiverResponseNM, Completable> {
    /**
     * Mapping happens inside fromAction, so it runs on subscription and the whole list is emitted
     * at once; if mapping throws, the Completable fails and the relay gets nothing.
     */
    override fun apply(response: PaymentReceiverResponseNM): Completable {
        return Completable.fromAction {
            // Null display titles and parameter titles become "", so a category whose displayTitle
            // is null gets an empty title; amountMin and amountMax are converted with toString.
            repository.categoryPayments.accept(
                response.body.categoryList.map { categoryPayment ->
                    CategoryPayment(
                        id = categoryPayment.id,
                        title = categoryPayment.displayTitle ?: "",
                        icon = categoryPayment.icon,
                        receiverList = categoryPayment.receiverList.map { paymentReceiver ->
                            PaymentReceiver(
                                id = paymentReceiver.id,
                                title = paymentReceiver.displayTitle ?: "",
                                icon = paymentReceiver.infoIcon,
                                parameterList = paymentReceiver.parameterList.map { paramReceiver ->
                                    ParamReceiver(
                                        id = paramReceiver.id,
                                        code = paramReceiver.code,
                                        title = paramReceiver.title ?: "",
                                        valueMask = paramReceiver.valueMask,
                                        valueType = paramReceiver.valueType
                                    )
                                },
                                amountMin = paymentReceiver.amountMin.toString(),
                                amountMax = paymentReceiver.amountMax.toString()
                            )
                        }
                    )
                })
        }
    }
}
