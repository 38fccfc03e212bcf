/*
 * Toothpick module that binds the accept repository and the accept search model to their
 * implementations as singletons in the scope that installs it.
 */
package ru.ralvodex.switips.domain.accept.di

import ru.ralvodex.switips.domain.accept.AcceptSearchModel
import ru.ralvodex.switips.domain.accept.AcceptSearchModelImpl
import ru.ralvodex.switips.repository.accept.AcceptRepository
import ru.ralvodex.switips.repository.accept.AcceptRepositoryImpl
import ru.ralvodex.switips.repository.shops.di.RepositoriesShopsBindings

import toothpick.config.Binding
import toothpick.config.Module

class DomainAcceptModule : Module() {
    init {

        bind(AcceptRepository::class.java).to(AcceptRepositoryImpl::class.java).singletonInScope()

        // Shop repository bindings are added into this same module, so installing it provides them
        // together with the accept bindings.
        RepositoriesShopsBindings.bindInto(this)

        bind(AcceptSearchModel::class.java).to(AcceptSearchModelImpl::class.java).singletonInScope()
    }
}
