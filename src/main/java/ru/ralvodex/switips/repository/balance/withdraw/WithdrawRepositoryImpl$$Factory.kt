/*
 * Constructs WithdrawRepositoryImpl for Toothpick from seven dependencies taken from the
 * requesting scope. They are the withdraw, commission and withdraw-variant persistence types, a
 * StatusRepository, SwitipsApi, AppSchedulers and SwitipsApiGraphQL.
 */
package ru.ralvodex.switips.repository.balance.withdraw

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.apollo.SwitipsApiGraphQL
import ru.ralvodex.switips.data.storage.persistence.CommissionsPersistence
import ru.ralvodex.switips.data.storage.persistence.WithdrawPersistence
import ru.ralvodex.switips.data.storage.persistence.WithdrawVariantInfoPersistence
import ru.ralvodex.switips.repository.status.StatusRepository
import toothpick.Factory
import toothpick.Scope

class `WithdrawRepositoryImpl$$Factory` : Factory<WithdrawRepositoryImpl> {

    override fun hasScopeAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun hasProvidesSingletonInScopeAnnotation() = false

    /**
     * getTargetScope returns the scope unchanged, so every lookup runs in the scope that asked for
     * the repository.
     */
    override fun createInstance(scope: Scope): WithdrawRepositoryImpl {
        val targetScope = getTargetScope(scope)
        // Each lookup is by class alone, with no name, and the constructor's parameter order
        // decides the sequence of arguments.
        return WithdrawRepositoryImpl(
            targetScope.getInstance(WithdrawPersistence::class.java),
            targetScope.getInstance(CommissionsPersistence::class.java),
            targetScope.getInstance(WithdrawVariantInfoPersistence::class.java),
            targetScope.getInstance(StatusRepository::class.java),
            targetScope.getInstance(SwitipsApi::class.java),
            targetScope.getInstance(AppSchedulers::class.java),
            targetScope.getInstance(SwitipsApiGraphQL::class.java)
        )
    }
}
