/*
 * Binds the promocode repository and model interfaces to their implementations in Toothpick, with
 * each binding kept as one instance per scope that installs this module.
 */
package ru.ralvodex.switips.domain.promocode.di

import ru.ralvodex.switips.domain.promocode.PromocodeModel
import ru.ralvodex.switips.domain.promocode.PromocodeModelImpl
import ru.ralvodex.switips.repository.promocode.PromocodeRepository
import ru.ralvodex.switips.repository.promocode.PromocodeRepositoryImpl
import toothpick.config.Module

class DomainPromocodeModule : Module() {
    init {
        bind(PromocodeRepository::class.java).to(PromocodeRepositoryImpl::class.java).singletonInScope()
        bind(PromocodeModel::class.java).to(PromocodeModelImpl::class.java).singletonInScope()
    }
}
