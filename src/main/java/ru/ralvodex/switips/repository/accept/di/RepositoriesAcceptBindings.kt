/*
 * Adds a single binding to a Toothpick module, so that injecting AcceptRepository yields an
 * AcceptRepositoryImpl.
 */
package ru.ralvodex.switips.repository.accept.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.accept.AcceptRepository
import ru.ralvodex.switips.repository.accept.AcceptRepositoryImpl
import toothpick.config.Module

object RepositoriesAcceptBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(AcceptRepository::class.java).to(AcceptRepositoryImpl::class.java)
    }
}
