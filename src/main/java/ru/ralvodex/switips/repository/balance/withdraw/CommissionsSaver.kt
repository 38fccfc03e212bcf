package ru.ralvodex.switips.repository.balance.withdraw

import io.reactivex.functions.Consumer

import ru.ralvodex.switips.data.network.models.CommissionsResponseNM
import ru.ralvodex.switips.data.storage.entities.CommissionSM

class CommissionsSaver(private val repository: WithdrawRepositoryImpl)
    : Consumer<CommissionsResponseNM> {

    /**
     * Always writes exactly four rows, one per system, so CommissionsMapper finds every system.
     * The server field yandexmoney is stored under "yandex" to match the name the mapper looks up.
     * Any missing commission or percent is stored as "0" rather than null.
     */
    override fun accept(t: CommissionsResponseNM) {
        repository.commissionsPersistence.saveOrUpdate(listOf(
                CommissionSM(
                        system = "qiwi",
                        commission = t.paymentCommissions?.qiwi?.commission
                                ?: "0",
                        percent = t.paymentCommissions?.qiwi?.percent ?: "0"
                ),
                CommissionSM(
                        system = "yandex",
                        commission = t.paymentCommissions?.yandexmoney?.commission
                                ?: "0",
                        percent = t.paymentCommissions?.yandexmoney?.percent ?: "0"
                ),
                CommissionSM(
                        system = "card",
                        commission = t.paymentCommissions?.card?.commission
                                ?: "0",
                        percent = t.paymentCommissions?.card?.percent ?: "0"
                ),
                CommissionSM(
                        system = "ePayment",
                        commission = t.paymentCommissions?.ePayment?.commission
                                ?: "0",
                        percent = t.paymentCommissions?.ePayment?.percent ?: "0"
                )

        ))
    }
}
