/*
 * Pairs a category list with the promotions filter: each filter value from
 * promotionsFilterPersistence is mapped to a Categories selection over that list.
 */
package ru.ralvodex.switips.repository.categires

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.category.Category

class CategoriesOnPromosFilter(private val repository: CategoryRepositoryImpl) : Function<List<Category>, Any> {
    override fun apply(categories: List<Category>): Any {
        return repository.promotionsFilterPersistence.filter().map(CategoriesOnPromosSelection(categories))
    }
}
