/*
 * Supplies PasswordRepositoryImpl to code that injects PasswordRepository, by adding that one
 * binding to the Toothpick module given to bindInto.
 */
package ru.ralvodex.switips.repository.changepassword.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.changepassword.PasswordRepository
import ru.ralvodex.switips.repository.changepassword.PasswordRepositoryImpl
import toothpick.config.Module

object RepositoriesPasswordBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(PasswordRepository::class.java).to(PasswordRepositoryImpl::class.java)
    }
}
