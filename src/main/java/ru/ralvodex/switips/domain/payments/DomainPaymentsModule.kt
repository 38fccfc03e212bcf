/*
 * Toothpick module for the payments domain that binds four interfaces (the payment receiver,
 * balance and authentication repositories plus the payments model) to their implementations, each
 * as one shared instance per scope holding the module.
 */
package ru.ralvodex.switips.domain.payments

import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.authentication.AuthenticationRepositoryImpl
import ru.ralvodex.switips.repository.balance.BalanceRepository
import ru.ralvodex.switips.repository.balance.BalanceRepositoryImpl
import toothpick.config.Module

class DomainPaymentsModule : Module() {
    init {
        // Built by its factory, which takes the API, schedulers and token persistence from the
        // scope.
        bind(PaymentReceiverRepository::class.java)
            .to(PaymentReceiverRepositoryImpl::class.java)
            .singletonInScope()

        bind(BalanceRepository::class.java)
            .to(BalanceRepositoryImpl::class.java)
            .singletonInScope()

        bind(AuthenticationRepository::class.java)
            .to(AuthenticationRepositoryImpl::class.java)
            .singletonInScope()

        bind(PaymentsModel::class.java)
            .to(PaymentsModelImpl::class.java)
            .singletonInScope()
    }

}
