/*
 * Registers the promotions domain with Toothpick: status bindings first, then each promotion
 * repository and model interface bound to its implementation, so installing this module in a scope
 * makes those types injectable there.
 */
package ru.ralvodex.switips.domain.promotions.di

import ru.ralvodex.switips.domain.promotions.PromotionModel
import ru.ralvodex.switips.domain.promotions.PromotionModelImpl
import ru.ralvodex.switips.domain.promotions.filter.PromotionsFilterModel
import ru.ralvodex.switips.domain.promotions.filter.PromotionsFilterModelImpl
import ru.ralvodex.switips.repository.promotions.PromotionRepository
import ru.ralvodex.switips.repository.promotions.PromotionRepositoryImpl
import ru.ralvodex.switips.repository.promotions.PromotionsFilterRepositoryImpl
import ru.ralvodex.switips.repository.promotions.filter.PromotionsFilterRepository
import ru.ralvodex.switips.repository.status.di.RepositoriesStatusBindings

import toothpick.config.Module

class DomainPromotionsModule : Module() {

    init {
        // Adds the status-related bindings to this same module before the promotion ones.
        RepositoriesStatusBindings.bindInto(this)
        // singletonInScope keeps one instance per scope that holds this module, so every injection
        // of these interfaces in that scope shares the same repository or model and its state.
        bind(PromotionRepository::class.java).to(PromotionRepositoryImpl::class.java).singletonInScope()
        bind(PromotionsFilterRepository::class.java).to(PromotionsFilterRepositoryImpl::class.java).singletonInScope()
        bind(PromotionModel::class.java).to(PromotionModelImpl::class.java).singletonInScope()
        bind(PromotionsFilterModel::class.java).to(PromotionsFilterModelImpl::class.java).singletonInScope()
    }

}
