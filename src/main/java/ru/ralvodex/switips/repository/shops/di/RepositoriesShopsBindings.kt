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
 * Every shop binding is singletonInScope, so each interface resolves to one shared instance per
 * scope this module is installed into, and all consumers in that scope see the same state.
 */
object RepositoriesShopsBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    module.bind<ShopRepository>().to<ShopRepositoryImpl>().singletonInScope()
    module.bind<ShopsFilterRepository>().to<ShopsFilterRepositoryImpl>().singletonInScope()
    module.bind<ShopsMapFilterRepository>().to<ShopsMapFilterRepositoryImpl>().singletonInScope()

    module.bind<PartnerRepository>().to<PartnerRepositoryImpl>().singletonInScope()

    // The filter mapper is also a per-scope singleton, so one instance serves every repository and
    // screen that injects ShopsFilterMapper.
    module.bind<ShopsFilterMapper>().to<ShopsFilterMapperImpl>().singletonInScope()

    module.bind<ClusterShopRepository>().to<ClusterShopRepositoryImpl>().singletonInScope()
    module.bind<FilterShopsCountRepository>().to<FilterShopsCountRepositoryImpl>().singletonInScope()

    module.bind<NearCityRepository>().to<NearCityRepositoryImpl>().singletonInScope()
  }
}
