/*
 * Registers the shops domain bindings in a Toothpick module: the country repositories and model,
 * then the shop, shop filter, map filter and cluster models. Each interface is mapped to its
 * implementation class and created once per scope that installs the module. Status and shop
 * repository bindings are added into this same module by two helper objects, so installing this
 * module alone supplies everything these models may inject.
 */
package ru.ralvodex.switips.domain.shops.di

import ru.ralvodex.switips.domain.shops.ClusterShopModel
import ru.ralvodex.switips.domain.shops.ClusterShopModelImpl
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.domain.shops.ShopModelImpl
import ru.ralvodex.switips.domain.shops.ShopsFilterModel
import ru.ralvodex.switips.domain.shops.ShopsFilterModelImpl
import ru.ralvodex.switips.domain.shops.ShopsMapFilterModel
import ru.ralvodex.switips.domain.shops.ShopsMapFilterModelImpl
import ru.ralvodex.switips.domain.shops.country.CountryModel
import ru.ralvodex.switips.domain.shops.country.CountryModelImpl
import ru.ralvodex.switips.repository.country.CountryRepository
import ru.ralvodex.switips.repository.country.CountryRepositoryImpl
import ru.ralvodex.switips.repository.country.SelectedCountryRepository
import ru.ralvodex.switips.repository.country.SelectedCountryRepositoryImpl
import ru.ralvodex.switips.repository.shops.di.RepositoriesShopsBindings
import ru.ralvodex.switips.repository.status.di.RepositoriesStatusBindings

import toothpick.config.Module

class DomainShopsModule : Module() {
    init {
        bind(SelectedCountryRepository::class.java).to(SelectedCountryRepositoryImpl::class.java).singletonInScope()
        bind(CountryRepository::class.java).to(CountryRepositoryImpl::class.java).singletonInScope()
        // Passing this module lets the helper register its bindings here, under the same scope as
        // the rest.
        RepositoriesStatusBindings.bindInto(this)
        bind(CountryModel::class.java).to(CountryModelImpl::class.java).singletonInScope()
        RepositoriesShopsBindings.bindInto(this)
        bind(ShopModel::class.java).to(ShopModelImpl::class.java).singletonInScope()
        bind(ShopsFilterModel::class.java).to(ShopsFilterModelImpl::class.java).singletonInScope()
        bind(ShopsMapFilterModel::class.java).to(ShopsMapFilterModelImpl::class.java).singletonInScope()
        bind(ClusterShopModel::class.java).to(ClusterShopModelImpl::class.java).singletonInScope()
    }
}
