/*
 * Binds each shop-related repository interface, plus the shops filter mapper, to its
 * implementation in a Toothpick module. Every binding uses singletonInScope, so a scope that
 * installs the module creates one instance per interface, and all injection points in that scope
 * share it. Unlike the status bindings, nothing here pulls in other binding objects.
 */
package ru.ralvodex.switips.repository.shops.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.datamappers.shops.ShopsFilterMapper
import ru.ralvodex.switips.repository.shops.ClusterShopRepository
import ru.ralvodex.switips.repository.shops.ClusterShopRepositoryImpl
import ru.ralvodex.switips.repository.shops.FilterShopsCountRepository
import ru.ralvodex.switips.repository.shops.FilterShopsCountRepositoryImpl
import ru.ralvodex.switips.repository.shops.NearCityRepository
import ru.ralvodex.switips.repository.shops.NearCityRepositoryImpl
import ru.ralvodex.switips.repository.shops.PartnerRepository
import ru.ralvodex.switips.repository.shops.PartnerRepositoryImpl
import ru.ralvodex.switips.repository.shops.ShopRepository
import ru.ralvodex.switips.repository.shops.ShopRepositoryImpl
import ru.ralvodex.switips.repository.shops.ShopsFilterMapperImpl
import ru.ralvodex.switips.repository.shops.ShopsFilterRepository
import ru.ralvodex.switips.repository.shops.ShopsFilterRepositoryImpl
import ru.ralvodex.switips.repository.shops.ShopsMapFilterRepository
import ru.ralvodex.switips.repository.shops.ShopsMapFilterRepositoryImpl
import toothpick.config.Module

/**
 * Callers pass in a module. This object only adds bindings to it and keeps no state of its own.
 */
object RepositoriesShopsBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    // Toothpick looks bindings up by class when an instance is requested, so the order of these
    // calls carries no meaning.
    module.bind(ShopRepository::class.java).to(ShopRepositoryImpl::class.java).singletonInScope()
    module.bind(ShopsFilterRepository::class.java).to(ShopsFilterRepositoryImpl::class.java).singletonInScope()
    module.bind(ShopsMapFilterRepository::class.java).to(ShopsMapFilterRepositoryImpl::class.java).singletonInScope()

    module.bind(PartnerRepository::class.java).to(PartnerRepositoryImpl::class.java).singletonInScope()

    // The mapper's interface comes from the datamappers package, but its implementation comes from
    // the shops repository package.
    module.bind(ShopsFilterMapper::class.java).to(ShopsFilterMapperImpl::class.java).singletonInScope()

    module.bind(ClusterShopRepository::class.java).to(ClusterShopRepositoryImpl::class.java).singletonInScope()
    module.bind(FilterShopsCountRepository::class.java).to(FilterShopsCountRepositoryImpl::class.java).singletonInScope()

    module.bind(NearCityRepository::class.java).to(NearCityRepositoryImpl::class.java).singletonInScope()
  }
}
