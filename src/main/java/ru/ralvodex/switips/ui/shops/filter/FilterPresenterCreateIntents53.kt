/*
 * RxJava mapper that copies only the category and subcategory out of each ShopsFilter into a new
 * FilteredCategory. All other filter fields are dropped.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

class FilterPresenterCreateIntents53 : Function<ShopsFilter, FilteredCategory> {
    companion object {
        @JvmField
        val INSTANCE = FilterPresenterCreateIntents53()
    }

    override fun apply(it: ShopsFilter): FilteredCategory {
        return FilteredCategory(it.category, it.subcategory)
    }
}
