/*
 * Toothpick module for categories that binds the category repository, category model and screen
 * category model interfaces to their implementations. Each binding is a singleton within the
 * installing scope, so every injection point in that scope shares the same repository and model
 * instances.
 */
package ru.ralvodex.switips.domain.categories.di

import ru.ralvodex.switips.domain.categories.CategoryModel
import ru.ralvodex.switips.domain.categories.CategoryModelImpl
import ru.ralvodex.switips.domain.categories.ScreenCategoryModel
import ru.ralvodex.switips.domain.categories.ScreenCategoryModelImpl
import ru.ralvodex.switips.repository.categires.CategoryRepository
import ru.ralvodex.switips.repository.categires.CategoryRepositoryImpl

import toothpick.config.Module

class DomainCategoriesModule: Module() {
    init {
        bind(CategoryRepository::class.java).to(CategoryRepositoryImpl::class.java).singletonInScope()
        bind(CategoryModel::class.java).to(CategoryModelImpl::class.java).singletonInScope()
        bind(ScreenCategoryModel::class.java).to(ScreenCategoryModelImpl::class.java).singletonInScope()
    }
}
