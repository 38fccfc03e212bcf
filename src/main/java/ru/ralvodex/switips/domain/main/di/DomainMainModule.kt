/*
 * Configures a Toothpick module that binds the promotion repository, the promotion-filter
 * repository and the main model to their implementations as singletons in the scope that installs
 * the module. It also adds the balance bindings through a helper that receives this module.
 */
package ru.ralvodex.switips.domain.main.di

import ru.ralvodex.switips.domain.balance.di.DomainBalanceModuleBindings
import ru.ralvodex.switips.domain.main.MainModel
import ru.ralvodex.switips.domain.main.MainModelImpl
import ru.ralvodex.switips.repository.promotions.PromotionRepository
import ru.ralvodex.switips.repository.promotions.PromotionRepositoryImpl
import ru.ralvodex.switips.repository.promotions.PromotionsFilterRepositoryImpl
import ru.ralvodex.switips.repository.promotions.filter.PromotionsFilterRepository

import toothpick.config.Module

class DomainMainModule : Module() {
    init {
        bind(PromotionRepository::class.java).to(PromotionRepositoryImpl::class.java).singletonInScope()
        bind(PromotionsFilterRepository::class.java).to(PromotionsFilterRepositoryImpl::class.java).singletonInScope()
        // Balance bindings are written into this same module, so they live in the same scope as
        // the bindings around them.
        DomainBalanceModuleBindings.bindInto(this)
        bind(MainModel::class.java).to(MainModelImpl::class.java).singletonInScope()
    }
}
