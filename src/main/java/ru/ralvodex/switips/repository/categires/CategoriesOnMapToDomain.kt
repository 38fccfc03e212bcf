/*
 * Converts stored category models into domain categories by passing the list and the repository's
 * ApiV1-qualified Moshi instance to categoriesToDomain.
 */
package ru.ralvodex.switips.repository.categires

import io.reactivex.functions.Function
import ru.ralvodex.base.ui.core.util.categoriesToDomain
import ru.ralvodex.switips.data.storage.entities.CategorySM
import ru.ralvodex.switips.domain.entities.shops.category.Category

class CategoriesOnMapToDomain(private val repository: CategoryRepositoryImpl) : Function<List<CategorySM>, List<Category>> {
    override fun apply(it: List<CategorySM>): List<Category> = categoriesToDomain(it, repository.moshi)
}
