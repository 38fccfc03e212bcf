/*
 * Pairs the held category list with a shops filter's selected category and subcategory ids,
 * passing an empty subcategory id when none is selected.
 */
package ru.ralvodex.switips.repository.categires

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Categories
import ru.ralvodex.switips.domain.entities.shops.category.Category

class CategoriesOnMapSelection(private val list: List<Category>) : Function<ShopsFilter, Categories> {
    override fun apply(it: ShopsFilter): Categories = Categories(list, it.category.id, it.subcategory?.id ?: "")
}
