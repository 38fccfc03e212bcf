/*
 * Writes the network commissions response to storage as four rows, one per payment system, keyed
 * by the same system strings that CommissionsMapper looks up when reading them back.
 */
package ru.ralvodex.switips.repository.balance.withdraw

import io.reactivex.functions.Consumer

import ru.ralvodex.switips.data.network.models.CommissionsResponseNM
import ru.ralvodex.switips.data.storage.entities.CommissionSM

class CommissionsSaver(private val repository: WithdrawRepositoryImpl)
    : Consumer<CommissionsResponseNM> {

    /**
     * Runs as the doOnSuccess step of updateCommissions, so any exception thrown here fails that
     * Completable.
     */
    override fun accept(t: CommissionsResponseNM) {
        // All four rows are written even when PaymentCommissions or a system is absent, with "0"
        // for each missing value; the network field yandexmoney is stored under "yandex", which
        // must match CommissionsMapper's key.
        repository.commissionsPersistence.saveOrUpdate(listOf(
                CommissionSM(
                        system = "qiwi",
                        commission = t.PaymentCommissions?.qiwi?.commission
                                ?: "0",
                        percent = t.PaymentCommissions?.qiwi?.percent ?: "0"
                ),
                CommissionSM(
                        system = "yandex",
                        commission = t.PaymentCommissions?.yandexmoney?.commission
                                ?: "0",
                        percent = t.PaymentCommissions?.yandexmoney?.percent ?: "0"
                ),
                CommissionSM(
                        system = "card",
                        commission = t.PaymentCommissions?.card?.commission
                                ?: "0",
                        percent = t.PaymentCommissions?.card?.percent ?: "0"
                ),
                CommissionSM(
                        system = "ePayment",
                        commission = t.PaymentCommissions?.ePayment?.commission
                                ?: "0",
                        percent = t.PaymentCommissions?.ePayment?.percent ?: "0"
                )

        ))
    }
}
