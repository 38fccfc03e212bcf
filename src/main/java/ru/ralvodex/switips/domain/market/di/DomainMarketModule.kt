/*
 * Builds a Toothpick module whose constructor first applies the shared market repository bindings
 * and then binds the market and product-filter model interfaces to their implementations, so
 * installing this one module wires both layers.
 */
package ru.ralvodex.switips.domain.market.di

import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.market.MarketModelImpl
import ru.ralvodex.switips.domain.market.ProductFilterModel
import ru.ralvodex.switips.domain.market.ProductFilterModelImpl
import ru.ralvodex.switips.repository.market.di.RepositoriesMarketBindings

import toothpick.config.Module

class DomainMarketModule : Module() {

    init {
        RepositoriesMarketBindings.bindInto(this)
        bind(MarketModel::class.java)
            .to(MarketModelImpl::class.java)
        bind(ProductFilterModel::class.java)
            .to(ProductFilterModelImpl::class.java)
    }
}
