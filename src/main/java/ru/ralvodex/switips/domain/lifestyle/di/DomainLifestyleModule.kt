/*
 * Toothpick module that adds the lifestyle repository bindings to itself, then binds
 * LifestyleModel to LifestyleModelImpl so that each scope installing the module shares one
 * instance.
 */
package ru.ralvodex.switips.domain.lifestyle.di

import ru.ralvodex.switips.domain.lifestyle.LifestyleModel
import ru.ralvodex.switips.domain.lifestyle.LifestyleModelImpl
import ru.ralvodex.switips.repository.lifestyles.di.RepositoriesLifestyleBindings
import toothpick.config.Module

class DomainLifestyleModule : Module() {
    init {
        RepositoriesLifestyleBindings.bindInto(this)
        bind(LifestyleModel::class.java).to(LifestyleModelImpl::class.java).singletonInScope()
    }
}
