/*
 * Pairs a category list with the shops map filter: each filter value from
 * shopsMapFilterPersistence is mapped to a Categories selection over that list.
 */
package ru.ralvodex.switips.repository.categires

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.category.Category

class CategoriesOnMapFilter(private val repository: CategoryRepositoryImpl) : Function<List<Category>, Any> {
    override fun apply(categories: List<Category>): Any {
        return repository.shopsMapFilterPersistence.filter().map(CategoriesOnMapSelection(categories))
    }
}
