/*
 * Pairs the held category list with a promotions filter's selected category and subcategory ids,
 * passing an empty subcategory id when none is selected.
 */
package ru.ralvodex.switips.repository.categires

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Categories
import ru.ralvodex.switips.domain.entities.shops.category.Category

class CategoriesOnPromosSelection(private val list: List<Category>) : Function<PromotionsFilter, Categories> {
    override fun apply(it: PromotionsFilter): Categories = Categories(list, it.category.id, it.subcategory?.id ?: "")
}
