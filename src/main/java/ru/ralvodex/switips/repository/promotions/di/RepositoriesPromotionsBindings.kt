/*
 * Binds the promotion repository and the promotions filter repository into one Toothpick module,
 * each as a single shared instance per scope.
 */
package ru.ralvodex.switips.repository.promotions.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.promotions.PromotionRepository
import ru.ralvodex.switips.repository.promotions.PromotionRepositoryImpl
import ru.ralvodex.switips.repository.promotions.PromotionsFilterRepositoryImpl
import ru.ralvodex.switips.repository.promotions.filter.PromotionsFilterRepository

import toothpick.config.Module

object RepositoriesPromotionsBindings : ToothpickModuleBindings {

  override fun bindInto(module: Module) {
    module.bind(PromotionRepository::class.java).to(PromotionRepositoryImpl::class.java).singletonInScope()
    // The filter interface comes from the filter subpackage while its implementation sits in the
    // promotions package, so both imports must stay in step.
    module.bind(PromotionsFilterRepository::class.java).to(PromotionsFilterRepositoryImpl::class.java).singletonInScope()
  }
}
