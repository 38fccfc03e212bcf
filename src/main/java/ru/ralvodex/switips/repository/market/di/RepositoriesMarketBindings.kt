/*
 * Binds both market repositories into one Toothpick module, so a single bindInto call makes
 * product data and the product filter available together.
 */
package ru.ralvodex.switips.repository.market.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.market.MarketRepository
import ru.ralvodex.switips.repository.market.MarketRepositoryImpl
import ru.ralvodex.switips.repository.market.ProductFilterRepository
import ru.ralvodex.switips.repository.market.ProductFilterRepositoryImpl

import toothpick.config.Module

object RepositoriesMarketBindings : ToothpickModuleBindings {

  override fun bindInto(module: Module) {
    module.bind(MarketRepository::class.java).to(MarketRepositoryImpl::class.java).singletonInScope()
    // Because this binding is singletonInScope, every consumer in the scope shares one filter
    // repository instead of receiving a new instance from its factory.
    module.bind(ProductFilterRepository::class.java).to(ProductFilterRepositoryImpl::class.java).singletonInScope()
  }
}
