/*
 * Reusable binding set that adds payment-receiver, balance and authentication repository mappings
 * to whatever Toothpick module is passed in, so several modules can share the same wiring by
 * calling bindInto.
 */
package ru.ralvodex.switips.domain.payments

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.authentication.AuthenticationRepositoryImpl
import ru.ralvodex.switips.repository.balance.BalanceRepository
import ru.ralvodex.switips.repository.balance.BalanceRepositoryImpl

import toothpick.config.Module

object RepositoryPaymentsBindings : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        module.bind(PaymentReceiverRepository::class.java)
            .to(PaymentReceiverRepositoryImpl::class.java)

        // Balance and authentication implementations come from other repository packages, so any
        // module that applies these bindings gets those repositories as well.
        module.bind(BalanceRepository::class.java).to(BalanceRepositoryImpl::class.java)
        module.bind(AuthenticationRepository::class.java).to(AuthenticationRepositoryImpl::class.java)
    }
}
