/*
 * An RxJava Function over category lists whose behaviour the id picks, with one shared companion
 * instance per id. Id 0 drops empty-titled categories, id 1 cleans subcategories and sorts, id 2
 * passes the list through, and other ids throw.
 */
package unnamed

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.repository.categires.MapCategoriesComparator

class MapCategoriesMapper(private val id: Int) : Function<List<Category>, List<Category>> {

    companion object {
        val nonEmptyFilter = MapCategoriesMapper(0)

        val sortedCategories = MapCategoriesMapper(1)

        val identityMapper = MapCategoriesMapper(2)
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
                }.sortedWith(MapCategoriesComparator())
            }
            2 -> t
            else -> throw NullPointerException()
        }
    }

}
