/*
 * Assembles PaymentsModelImpl for Toothpick from four dependencies found in the requesting scope:
 * a PaymentReceiverRepository, the authentication and balance repositories, and AppSchedulers,
 * passed in constructor order.
 */
package ru.ralvodex.switips.domain.payments

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.balance.BalanceRepository
import toothpick.Factory
import toothpick.Scope

class `PaymentsModelImpl$$Factory` : Factory<PaymentsModelImpl> {

    override fun hasScopeAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun createInstance(scope: Scope): PaymentsModelImpl {
        val targetScope = getTargetScope(scope)
        // Every lookup is by class with no qualifier name, so the unnamed binding of each type is
        // the one that gets resolved.
        return PaymentsModelImpl(
            targetScope.getInstance(PaymentReceiverRepository::class.java),
            targetScope.getInstance(AuthenticationRepository::class.java),
            targetScope.getInstance(BalanceRepository::class.java),
            targetScope.getInstance(AppSchedulers::class.java)
        )
    }
}
