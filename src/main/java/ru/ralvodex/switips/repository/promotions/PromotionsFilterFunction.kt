/*
 * Fills in category and subcategory titles for a stored PromotionsFilter from the category table.
 * It uses the repository's categoryPersistence and moshi, and
 * PromotionsFilterRepositoryImpl.filter applies it to every emitted filter.
 */
package ru.ralvodex.switips.repository.promotions

import io.reactivex.functions.Function
import ru.ralvodex.base.ui.core.util.categoryToDomain
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter

class PromotionsFilterFunction constructor(val repository: PromotionsFilterRepositoryImpl) : Function<PromotionsFilter, PromotionsFilter> {

    // Refreshes the category title and the selected subcategory title from the stored category
    override fun apply(filter: PromotionsFilter): PromotionsFilter {

        val dbCat = repository.categoryPersistence.getById(filter.category.id)

        // getById returns a list. When it is empty, the filter passes through unchanged.
        return if (dbCat.isNotEmpty()) {

            // Only the first row is read. If the filter has no subcategory, or the row lacks a
            // matching one, the filter's own subcategory is kept.
            val subCategory = dbCat[0].categoryToDomain(repository.moshi).subcategories.firstOrNull {
                it.id == filter.subcategory?.id
            }

            filter.copy(
                category = filter.category.copy(
                    title = dbCat[0].title
                ),
                subcategory = subCategory?.let { filter.subcategory?.copy(title = subCategory.title) } ?: filter.subcategory
            )
        } else filter

    }

}
