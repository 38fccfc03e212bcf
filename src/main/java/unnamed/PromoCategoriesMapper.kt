/*
 * An RxJava Function over category lists whose behaviour the id picks, with one shared companion
 * instance per id. Id 0 drops empty-titled categories, id 1 cleans subcategories and sorts with
 * the promo comparator, id 2 passes through, and other ids throw.
 */
package unnamed

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.repository.categires.PromoCategoriesComparator

class PromoCategoriesMapper(private val id: Int) : Function<List<Category>, List<Category>> {

    companion object {
        val nonEmptyFilter = PromoCategoriesMapper(0)

        val sortedCategories = PromoCategoriesMapper(1)

        val identityMapper = PromoCategoriesMapper(2)
    }

    override fun apply(t: List<Category>): List<Category> {
        return when (id) {
            0 -> {
                t.filter {
                    it.title.isNotEmpty()
                }
            }
            1 -> {
                // Each category is copied, not mutated. Subcategory titles ["Food", ""] keep only
                // "Food", while empty top-level titles survive here, unlike id 0.
                t.map { category ->
                    category.copy(subcategories = category.subcategories.filter { it.title.isNotEmpty() })
                }.sortedWith(PromoCategoriesComparator())
            }
            2 -> t
            else -> throw NullPointerException()
        }
    }

}
