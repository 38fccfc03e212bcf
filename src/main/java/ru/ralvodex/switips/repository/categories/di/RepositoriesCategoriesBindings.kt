/*
 * Maps CategoryRepository, from the categires package, to CategoryRepositoryImpl inside whatever
 * Toothpick module is passed to bindInto.
 */
package ru.ralvodex.switips.repository.categories.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.categires.CategoryRepository
import ru.ralvodex.switips.repository.categires.CategoryRepositoryImpl
import toothpick.config.Module

object RepositoriesCategoriesBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(CategoryRepository::class.java).to(CategoryRepositoryImpl::class.java)
    }
}
