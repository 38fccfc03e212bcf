/*
 * Reduces a ShopsFilter to its category and subcategory and copies both into FilteredCategory.
 * Every other field of the filter is left out of the result.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

object FilteredCategoryMapper : Function<ShopsFilter, FilteredCategory> {
    override fun apply(t: ShopsFilter): FilteredCategory {
        val filter = t
        return FilteredCategory(
          category = filter.category,
          subcategory = filter.subcategory
        )
    }
}
